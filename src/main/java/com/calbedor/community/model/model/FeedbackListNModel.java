/*
 * Wraps a feedback list response: a numeric return code, a message text and the FeedbackModel
 * results, each with a plain getter and setter and no checks.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

import java.util.ArrayList;

public class FeedbackListNModel extends BaseModel {
    /**
     * Kept exactly as received; nothing in this class interprets the code.
     */
    private int returncode;

    /**
     * 返回说明
     */
    private String message;

    /**
     * 结果集
     */
    private ArrayList<FeedbackModel> result;


    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ArrayList<FeedbackModel> result) {
        this.result = result;
    }

    public int getReturncode() {
        return returncode;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<FeedbackModel> getResult() {
        return result;
    }
}
