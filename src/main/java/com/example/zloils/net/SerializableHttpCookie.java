/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. The Cookie field is transient,
 * so writeObject stores its fields one by one and readObject builds a new Cookie from them.
 * getCookie returns that rebuilt cookie once readObject has run, and the constructor's cookie
 * otherwise. readObject must read the values in exactly the order writeObject writes them.
 */
package com.example.zloils.net;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 可序列化的 Cookie
 * */
public class SerializableHttpCookie implements Serializable {

    /**
     * Fixed serial id; changing it makes previously stored streams fail to deserialize.
     */
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Set only by the constructor. Deserialization restores no transient field and runs no
     * constructor here, so this is null on a deserialized instance.
     */
    private transient final Cookie cookie;

    /**
     * Assigned only in readObject, from the stream.
     */
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Returns clientCookie when deserialization has filled it, otherwise the cookie passed to the
     * constructor.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }
    /**
     * Writes nine values in fixed order: name, value, expiry, domain and path, then the secure,
     * httpOnly, hostOnly and persistent flags.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());

    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // Only a persistent cookie gets its expiry back; a session cookie stays one.
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // hostOnlyDomain limits matching to that exact host, while domain(...) also matches its
        // subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookie = builder.build();
    }

}
