/*
 * Checked exception that can carry a parsed MyError alongside its message.
 */
package com.garrenia.model;

public class MyException extends Exception {

    private MyError mError;

    public MyException(String message) {

        super(message);
    }

    /**
     * If the text parses as a MyError, that error's message is used, otherwise the raw text
     * itself; the parsed error is attached either way, even when it is null.
     */
    public static MyException parse(String mess) {
        MyError error = MyError.fromJson(mess);
        String message = mess;
        if (error != null) {
            message = error.getErrorMessage();
        }
        MyException exception = new MyException(message);
        exception.setError(error);
        exception.getErrorMessage();
        return exception;
    }

    public MyError getError() {
        return mError;
    }

    public String getErrorMessage() {
        return mError != null ? mError.getErrorMessage() : getMessage();
    }

    public void setError(MyError error) {
        this.mError = error;
    }
}
