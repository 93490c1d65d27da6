// Stand-in for the Facebook SDK: a failed sign-in.
package com.facebook;

public class FacebookException extends RuntimeException {
}
