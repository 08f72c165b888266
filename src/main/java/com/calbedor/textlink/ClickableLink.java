package com.calbedor.textlink;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span drawn as its dispatcher says; subclasses act on the click.
 */
public class ClickableLink extends ClickableSpan {
    private final LinkDispatcher dispatcher;

    public ClickableLink(Object tag, LinkDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(dispatcher.isUnderlined());
    }
}
