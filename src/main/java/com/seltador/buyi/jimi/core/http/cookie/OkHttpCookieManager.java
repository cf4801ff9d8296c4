/*
 * Makes an OkHttp Cookie serializable: writeObject writes the cookie's fields one by one, and
 * readObject reads them back in the same order and rebuilds a Cookie with Cookie.Builder into
 * clientCookies. Both fields are transient, so default serialization stores neither, and after
 * deserialization cookies is null. getCookies then returns the rebuilt copy, and otherwise the
 * cookie given to the constructor.
 */
package com.seltador.buyi.jimi.core.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookieManager implements Serializable {
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public OkHttpCookieManager(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        // expiresAt is written even for session cookies; readObject applies it only when
        // persistent is true.
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // Reads must follow writeObject's order field for field, since a reordering misaligns the
        // stream.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // hostOnly selects hostOnlyDomain, so the rebuilt cookie matches the exact host only
        // rather than subdomains too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
