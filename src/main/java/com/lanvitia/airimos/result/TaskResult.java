package com.lanvitia.airimos.result;

/**
 * The outcome of a task: error 0 with the call's result, or the error code and its description.
 */
public class TaskResult {
    private Object resultObj;
    /**
     * This defaults to 0, so a result whose error is never set reads as success.
     */
    private long error;
    private String errorDesc;

    public Object getResultObj() {
        return resultObj;
    }

    public void setResultObj(Object resultObj) {
        this.resultObj = resultObj;
    }

    public long getError() {
        return error;
    }

    public void setError(long error) {
        this.error = error;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
