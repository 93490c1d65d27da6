/*
 * Value object around a token string. Two AuthTokens are equal when their tokens are equal, and
 * two null tokens count as equal. hashCode uses the same string, so equal tokens hash alike.
 */
package app.auth;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {
    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AuthToken)) {
            return false;
        }
        return Objects.equal(this.token, ((AuthToken) obj).token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
