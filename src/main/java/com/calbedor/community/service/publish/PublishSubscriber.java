/*
 * Main-thread subscriber for the image upload stream. The emitted image JSON becomes the post's
 * description and triggers the server request for the stored type. An upload error is passed to
 * the client callback, which is then dropped, and the sending flag is cleared.
 */
package com.calbedor.community.service.publish;

import rx.Subscriber;

class PublishSubscriber extends Subscriber<String> {
    final PublishService service;
    /**
     * Holds the publish type passed on from publish, used as the switch value in publishByType.
     */
    final int index;

    @Override
    public void onNext(String url) {
        handleStep(url);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        if (service.callback != null) {
            service.callback.onFailure(error.getMessage());
            service.callback = null;
        }
        service.sending = false;
    }

    PublishSubscriber(PublishService service, int index) {
        this.service = service;
        this.index = index;
    }

    public void handleStep(String step) {
        service.params.setDescription(step);
        service.publishByType(index);
    }
}
