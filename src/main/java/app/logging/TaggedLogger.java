package app.logging;

import android.util.Log;

import app.support.TagHolder;

import java.util.Locale;

/**
 * Logs under one tag. Every message gets a "[a,b] " prefix built from the extra constructor
 * strings. Only verbose and debug are filtered; error, warn and wtf always go to Log.
 */
public class TaggedLogger {

    private final String prefix;

    private final int logLevel;
    private final String tag;
    private final TagHolder tagHolder;

    public TaggedLogger(String str, String... strArr) {
        int length = strArr.length;
        String str2 = "";
        if (length != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (String str3 : strArr) {
                // A length of 1 means only '[' has been written, so the comma goes before every
                // element but the first.
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(str3);
            }
            sb.append("] ");
            str2 = sb.toString();
        }
        this.prefix = str2;
        this.tag = str;
        this.tagHolder = new TagHolder(this.tag);
        // Lowest level (2..7) at which the tag is loggable, or 8 if none is.
        int i = 2;
        while (true) {
            if (i <= 7) {
                if (Log.isLoggable(this.tag, i)) {
                    break;
                }
                i++;
            } else {
                i = 8;
                break;
            }
        }
        this.logLevel = i;
    }

    public void debug(String str, Object... objArr) {
        if (isLoggable(3)) {
            Log.d(this.tag, formatMessage(str, objArr));
        }
    }

    public void errorWithCause(String str, Throwable th, Object... objArr) {
        Log.e(this.tag, formatMessage(str, objArr), th);
    }

    public void error(String str, Object... objArr) {
        Log.e(this.tag, formatMessage(str, objArr));
    }

    /**
     * Formatting happens only when arguments are given, so a message with a literal '%' and no
     * arguments passes through unchanged. Locale.US keeps number output independent of the device
     * locale.
     */
    protected String formatMessage(String str, Object... objArr) {
        if (objArr != null) {
            if (objArr.length > 0) {
                str = String.format(Locale.US, str, objArr);
            }
        }
        return this.prefix.concat(str);
    }

    /**
     * The level is read once in the constructor. Later changes to the tag's log setting are not
     * seen.
     */
    public boolean isLoggable(int i) {
        return this.logLevel <= i;
    }

    public void verbose(String str, Object... objArr) {
        if (isLoggable(2)) {
            Log.v(this.tag, formatMessage(str, objArr));
        }
    }

    public void warn(String str, Object... objArr) {
        Log.w(this.tag, formatMessage(str, objArr));
    }

    public void wtfWithCause(String str, Throwable th, Object... objArr) {
        Log.wtf(this.tag, formatMessage(str, objArr), th);
    }

    public void wtf(Throwable th) {
        Log.wtf(this.tag, th);
    }
}
