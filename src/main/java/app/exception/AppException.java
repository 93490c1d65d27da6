/*
 * Exception carrying only a message, which it hands unchanged to BaseException.
 */
package app.exception;

import app.base.BaseException;

public class AppException extends BaseException {

    public AppException(String message) {
        super(message);
    }
}
