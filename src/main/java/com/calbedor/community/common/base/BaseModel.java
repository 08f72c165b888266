package com.calbedor.community.common.base;

import java.io.Serializable;

/**
 * Base of the parsed models, so they can travel in Intents and Bundles.
 */
public class BaseModel implements Serializable {
}
