/*
 * Decides whether a token counts as expired, through one lazily created shared instance wrapping
 * the shared e9.e_2 store. The clock comes from System.currentTimeMillis, converted to whole
 * seconds.
 */
package auth;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {

    public static final Pattern tokenPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static TokenExpiryChecker instance;
    public final e9.e_2 store;
    public static final long ttlSeconds = TimeUnit.HOURS.toSeconds(1);

    public TokenExpiryChecker(e9.e_2 store) {
        this.store = store;
    }

    /**
     * Creates e9.e_2.t and this instance only on the first call; later calls return the same
     * instance.
     */
    public static TokenExpiryChecker getInstance() {
        if (e9.e_2.t == null) {
            e9.e_2.t = new e9.e_2();
        }
        e9.e_2 store = e9.e_2.t;
        if (instance == null) {
            instance = new TokenExpiryChecker(store);
        }
        return instance;
    }

    public boolean isExpired(sa.e_2 token) {
        if (TextUtils.isEmpty(token.a()))
            return true;

        long expiryTime = token.b() + token.g();
        // The sum must be at least one hour (3600 s) ahead of now. For example, with b()+g() =
        // 10000 and now = 7000, 10000 < 10600, so the token is reported as expired.
        return expiryTime < currentTimeSeconds() + ttlSeconds;
    }

    public long currentTimeSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
    }

    public long currentTimeMillis() {
        // Throws NullPointerException when no store was supplied; otherwise the store plays no
        // part in the time returned.
        Objects.requireNonNull(store);
        return System.currentTimeMillis();
    }
}
