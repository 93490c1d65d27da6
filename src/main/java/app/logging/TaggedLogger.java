/*
 * Writes to android.util.Log under one fixed tag, prefixing every formatted message with a
 * bracketed list built from the constructor's extra arguments. The constructor asks Log.isLoggable
 * once and caches the lowest enabled level. debug and verbose check that cache, while warn, error
 * and the wtf methods always write.
 */
package app.logging;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public class TaggedLogger {

    private final String prefix;

    private final int logLevel;
    private final String tag;
    private final GmsLogger gmsLogger;

    /**
     * With prefix parts "a" and "b" the prefix is "[a,b] "; with none it is the empty string and
     * messages pass through bare.
     */
    public TaggedLogger(String tag, String... prefixParts) {
        int length = prefixParts.length;
        String prefix = "";
        if (length != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (String part : prefixParts) {
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(part);
            }
            sb.append("] ");
            prefix = sb.toString();
        }
        this.prefix = prefix;
        this.tag = tag;
        this.gmsLogger = new GmsLogger(this.tag);
        // Lowest level (2..7) at which the tag is loggable, or 8 if none is.
        int level = Log.VERBOSE;
        // Example: if the tag is loggable only from INFO (4) up, levels 2 and 3 fail and the loop
        // stops at 4, so debug output is dropped; if no level passes, 8 makes isLoggable false for
        // every level from 2 to 7.
        while (true) {
            if (level <= Log.ASSERT) {
                if (Log.isLoggable(this.tag, level)) {
                    break;
                }
                level++;
            } else {
                level = 8;
                break;
            }
        }
        this.logLevel = level;
    }

    public void debug(String message, Object... args) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(this.tag, formatMessage(message, args));
        }
    }

    public void errorWithCause(String message, Throwable cause, Object... args) {
        Log.e(this.tag, formatMessage(message, args), cause);
    }

    public void error(String message, Object... args) {
        Log.e(this.tag, formatMessage(message, args));
    }

    /**
     * Formats only when args is non-empty, so a message with a literal % and no args is logged
     * unchanged; Locale.US keeps number formatting independent of the device locale.
     */
    protected String formatMessage(String message, Object... args) {
        if (args != null) {
            if (args.length > 0) {
                message = String.format(Locale.US, message, args);
            }
        }
        return this.prefix.concat(message);
    }

    public boolean isLoggable(int level) {
        return this.logLevel <= level;
    }

    public void verbose(String message, Object... args) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(this.tag, formatMessage(message, args));
        }
    }

    public void warn(String message, Object... args) {
        Log.w(this.tag, formatMessage(message, args));
    }

    public void wtfWithCause(String message, Throwable cause, Object... args) {
        Log.wtf(this.tag, formatMessage(message, args), cause);
    }

    /**
     * Logs the throwable alone, with no prefix.
     */
    public void wtf(Throwable error) {
        Log.wtf(this.tag, error);
    }
}
