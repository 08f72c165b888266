/*
 * Runs on the application thread pool after PostPublishService has uploaded every image. It
 * empties the description and sends the post as an edit request whose result reaches
 * PostPublishCallback.
 */
package com.calbedor.community.service.publish;

import com.calbedor.community.api.DynamicDomain;

class UploadImagesTask implements Runnable {
    final PostPublishService owner;

    UploadImagesTask(PostPublishService service) {
        owner = service;
    }

    @Override
    public void run() {
        // For PostDynamicParams, an empty description means fillParams sends no img_json.
        owner.params2.setDescription("");
        DynamicDomain.getInstance().editDynamic(owner.params2, owner.resultCallback2);
    }
}
