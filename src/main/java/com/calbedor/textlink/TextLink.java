package com.calbedor.textlink;

/**
 * A link over a piece of text; underlined unless told otherwise.
 */
public class TextLink implements LinkDispatcher {
    private boolean underlined = true;

    public TextLink(String text) {
    }

    public TextLink setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    @Override
    public boolean isUnderlined() {
        return underlined;
    }
}
