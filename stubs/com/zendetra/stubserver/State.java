// Stand-in server for the app's REST servers (not served): the in-memory state (users, devices,
// registration requests, approval requests, tokens) and the codes and tokens it checks.
package com.zendetra.stubserver;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class State {

    static final class User {
        int id;
        String countryCode, cellphone, email, registrationJti, emailOtp, emailOtpTarget, phonePin, pendingCountryCode, pendingCellphone;
        boolean emailVerified, multiDevice = true, pushOnly, optIn;
        String backupKey, backupSalt;
        int backupIterations, gaVersion;
        final Map<String, Map<String, Object>> authenticatorTokens = new LinkedHashMap<>();
        final Set<String> deletedAuthenticatorTokens = new HashSet<>();
        final Map<String, App> apps = new LinkedHashMap<>();
        final Map<String, AddDeviceRequest> addDeviceRequests = new LinkedHashMap<>();

        String phone() { return "+" + countryCode + " " + cellphone; }
    }

    static final class Device {
        int id;
        User user;
        String uuid, name, seed, apiKey, pushToken, ip, invalidCode, rsaPrivatePem, rotationNonce, lastUnlockMethod;
        PublicKey rsaPublic;
        long createdAt, lastSyncAt;
        boolean deleted;
        final Map<Long, PublicKey> pushKeys = new HashMap<>();
        final List<Approval> approvals = new ArrayList<>();
    }

    /** A registration of a new device (start, status, complete). */
    static final class RegRequest {
        String id, via, uuid, signature, pin, status = "pending";
        int approvalPin;
        User user;
    }

    /** What an existing device sees and confirms when a new device asks to be added by push. */
    static final class AddDeviceRequest {
        String requestId, confirmationToken, name, ip;
        RegRequest registration;
    }

    static final class App {
        String id, name, seed, assetsGroup;
        long serialId, memberSince;
        int version = 1;
    }

    static final class Approval {
        String uuid, status = "pending", message;
        long appId, createdAt, expiresAt;
        Map<String, Object> details = new LinkedHashMap<>();
    }

    final String apiKey;
    final byte[] jwtSecret = randomBytes(32);
    final Map<Integer, User> users = new HashMap<>();
    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<Integer, Device> devices = new HashMap<>();
    final Map<String, RegRequest> regRequests = new HashMap<>();
    final Set<String> revokedJti = new HashSet<>();
    final List<Map<String, Object>> outbox = new ArrayList<>();
    final List<String> analyticsRecords = new ArrayList<>();
    final Map<String, Map<String, Object>> logoJobs = new HashMap<>();
    final Map<String, String> reports = new LinkedHashMap<>();
    private int nextUserId = 1000, nextDeviceId = 5000;
    private long nextSerial = 900;

    State(String apiKey) { this.apiKey = apiKey; }

    // ---- lookups and creation

    User userByPhone(String countryCode, String cellphone) {
        return usersByPhone.get(digits(countryCode) + "-" + digits(cellphone));
    }

    User newUser(String countryCode, String cellphone, String email) {
        User u = new User();
        u.id = nextUserId++;
        u.countryCode = digits(countryCode);
        u.cellphone = digits(cellphone);
        u.email = email;
        users.put(u.id, u);
        usersByPhone.put(u.countryCode + "-" + u.cellphone, u);
        return u;
    }

    void changePhone(User u, String countryCode, String cellphone) {
        usersByPhone.remove(u.countryCode + "-" + u.cellphone);
        u.countryCode = digits(countryCode);
        u.cellphone = digits(cellphone);
        usersByPhone.put(u.countryCode + "-" + u.cellphone, u);
    }

    Device newDevice(User u, String uuid, String name) {
        for (Device d : activeDevices(u)) {
            if (d.uuid.equals(uuid)) { d.deleted = true; d.invalidCode = "60092"; }
        }
        Device d = new Device();
        d.id = nextDeviceId++;
        d.user = u;
        d.uuid = uuid;
        d.name = name;
        d.seed = hex(randomBytes(32));
        d.apiKey = hex(randomBytes(16));
        d.createdAt = d.lastSyncAt = System.currentTimeMillis();
        devices.put(d.id, d);
        return d;
    }

    List<Device> activeDevices(User u) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) if (d.user == u && !d.deleted) list.add(d);
        list.sort((a, b) -> a.id - b.id);
        return list;
    }

    App newApp(User u, String name) {
        App a = new App();
        a.serialId = nextSerial++;
        a.id = String.valueOf(a.serialId);
        a.name = name;
        a.seed = hex(randomBytes(32));
        a.assetsGroup = name.toLowerCase().replaceAll("[^a-z0-9]+", "_");
        a.memberSince = System.currentTimeMillis() / 1000;
        u.apps.put(a.id, a);
        return a;
    }

    /** What an SMS, call, WhatsApp message or email would carry: printed and kept for /admin/messages. */
    void send(String channel, String to, String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("channel", channel);
        m.put("to", to);
        m.put("text", text);
        m.put("at", System.currentTimeMillis());
        outbox.add(m);
        System.out.println("[stub-server] " + channel + " to " + to + ": " + text);
    }

    // ---- device codes: otp1..otp3 as the app computes them from the device seed

    /** True when the three codes are consecutive 10-second codes of the seed near the server's time. */
    static boolean otpsValid(String seed, String otp1, String otp2, String otp3) {
        if (otp1 == null || otp2 == null || otp3 == null) return false;
        long now = System.currentTimeMillis() / 10_000;
        int digits = otp1.length();
        if (digits < 6 || digits > 8) return false;
        for (long c = now - 6; c <= now + 6; c++) {
            if (otp1.equals(totp(seed, c, digits)) && otp2.equals(totp(seed, c + 1, digits)) && otp3.equals(totp(seed, c + 2, digits))) return true;
            if (otp1.equals(legacyOtp(seed, c, digits)) && otp2.equals(legacyOtp(seed, c + 1, digits)) && otp3.equals(legacyOtp(seed, c + 2, digits))) return true;
        }
        return false;
    }

    /** RFC 6238 style: hex-decoded seed as HMAC-SHA1 key, 8-byte counter, dynamic truncation. */
    static String totp(String seedHex, long counter, int digits) {
        byte[] msg = new byte[8];
        for (int i = 7; i >= 0; i--) { msg[i] = (byte) counter; counter >>>= 8; }
        byte[] h = hmacSha1(unhex(seedHex), msg);
        int o = h[h.length - 1] & 15;
        int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
        return pad(bin % (int) Math.pow(10, digits), digits);
    }

    /** The older generator: seed text as key, decimal counter text, hex characters truncated. */
    static String legacyOtp(String seed, long counter, int digits) {
        byte[] h = hmacSha1(seed.getBytes(StandardCharsets.UTF_8), Long.toString(counter).getBytes(StandardCharsets.UTF_8));
        int o = h[h.length - 1] & 0xf;
        long v = Long.parseLong(hex(h).substring(o, o + digits), 16);
        return pad(v % (long) Math.pow(10, digits), digits);
    }

    // ---- signed tokens (JWT, HS256): access, registration, verification, events, app enrolment

    String issueJwt(String typ, String sub, long ttlSeconds, Map<String, Object> extra) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("typ", typ);
        claims.put("sub", sub);
        claims.put("iat", now);
        claims.put("exp", now + ttlSeconds);
        claims.put("jti", hex(randomBytes(8)));
        if (extra != null) claims.putAll(extra);
        String head = b64url("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64url(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64url(hmac("HmacSHA256", jwtSecret, (head + "." + body).getBytes(StandardCharsets.UTF_8)));
    }

    /** The token's claims; a bad one fails with 60087 (signature), 60086 (expired) or 60175 (no longer valid). */
    @SuppressWarnings("unchecked")
    Map<String, Object> checkJwt(String token, String typ) {
        if (token == null || token.isEmpty()) throw new Fail(403, "60087", "Token is missing");
        String[] p = token.split("\\.");
        if (p.length != 3 || !MessageDigest.isEqual(p[2].getBytes(StandardCharsets.UTF_8),
                b64url(hmac("HmacSHA256", jwtSecret, (p[0] + "." + p[1]).getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8))) {
            throw new Fail(403, "60087", "Invalid signature");
        }
        Map<String, Object> c = (Map<String, Object>) Json.parse(new String(Base64.getUrlDecoder().decode(p[1]), StandardCharsets.UTF_8));
        if (!typ.equals(c.get("typ"))) throw new Fail(403, "60087", "Invalid signature");
        if (((Number) c.get("exp")).longValue() < System.currentTimeMillis() / 1000) throw new Fail(403, "60086", "JWT expired");
        if (revokedJti.contains(c.get("jti"))) throw new Fail(403, "60175", "JWT no longer valid");
        return c;
    }

    // ---- RSA keys of a device (private key download, check, seed rotation) and push keys

    void ensureRsa(Device d) {
        if (d.rsaPrivatePem != null) return;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            KeyPair kp = g.generateKeyPair();
            String b = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(kp.getPrivate().getEncoded());
            d.rsaPrivatePem = "-----BEGIN PRIVATE KEY-----\n" + b + "\n-----END PRIVATE KEY-----\n";
            d.rsaPublic = kp.getPublic();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static PublicKey publicKeyFromPem(String pem) {
        try {
            String b = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(b)));
        } catch (Exception e) { throw new Fail(400, "60004", "Invalid public key"); }
    }

    static boolean verifySha256Rsa(PublicKey key, String message, String base64Signature) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(key);
            s.update(message.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getMimeDecoder().decode(base64Signature));
        } catch (Exception e) { return false; }
    }

    // ---- small helpers

    static final SecureRandom RANDOM = new SecureRandom();

    static byte[] randomBytes(int n) { byte[] b = new byte[n]; RANDOM.nextBytes(b); return b; }

    static String randomDigits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(RANDOM.nextInt(10));
        return s.toString();
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    static String pad(long v, int digits) {
        StringBuilder s = new StringBuilder(Long.toString(v));
        while (s.length() < digits) s.insert(0, '0');
        return s.toString();
    }

    static String sha256(String s) {
        try { return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String md5(byte[] b) {
        try { return hex(MessageDigest.getInstance("MD5").digest(b)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }

    static byte[] hmacSha1(byte[] key, byte[] msg) { return hmac("HmacSHA1", key, msg); }

    static byte[] hmac(String alg, byte[] key, byte[] msg) {
        try {
            Mac m = Mac.getInstance(alg);
            m.init(new SecretKeySpec(key, alg));
            return m.doFinal(msg);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static String b64url(byte[] b) { return Base64.getUrlEncoder().withoutPadding().encodeToString(b); }
}
