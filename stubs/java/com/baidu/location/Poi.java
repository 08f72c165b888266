/*
 * Stand-in for the Baidu location SDK's point of interest (the SDK is served by no registry
 * here). The stand-in client finds none, so it has no members.
 */
package com.baidu.location;

public class Poi {
}
