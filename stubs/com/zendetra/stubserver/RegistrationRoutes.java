// Stand-in server for the app's REST servers (not served): access tokens, phone format, user status,
// new user, sign-up email codes, authentication token and device registration (sms, call, whatsapp, push).
package com.zendetra.stubserver;

import com.zendetra.stubserver.StubServer.Auth;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class RegistrationRoutes {

    private static final Set<String> TWO_DIGIT_CODES = new HashSet<>(Arrays.asList(("20 27 30 31 32 33 34 36 39 40 41 43 44 45 46 47 48 49 "
            + "51 52 53 54 55 56 57 58 60 61 62 63 64 65 66 81 82 84 86 90 91 92 93 94 95 98").split(" ")));

    static void register(StubServer s) {
        State st = s.state;

        s.route("POST", "/json/devices/access_tokens/fetch", Auth.UUID, r -> {
            checkAttestationBody(r, r.json());
            return tokenAnswer(st, "attestation", r.header("X-Authy-Device-UUID"), null);
        });
        s.route("POST", "/json/devices/events/access_tokens/fetch", Auth.UUID, r -> {
            checkAttestationBody(r, r.json());
            return tokenAnswer(st, "events", r.header("X-Authy-Device-UUID"), null);
        });
        s.route("GET", "/json/devices/events/access_tokens/fetch", Auth.DEVICE, r ->
                tokenAnswer(st, "events", r.device.uuid, Json.obj("device_id", r.device.id)));

        s.route("POST", "/json/devices/phone/format", Auth.ACCESS, r -> {
            String raw = r.need("phone_number").trim();
            String d = State.digits(raw);
            int ccLen = !raw.startsWith("+") ? 0 : d.startsWith("1") || d.startsWith("7") ? 1 : TWO_DIGIT_CODES.contains(d.length() < 2 ? d : d.substring(0, 2)) ? 2 : 3;
            String national = ccLen == 0 || d.length() <= ccLen ? "" : d.substring(ccLen);
            boolean valid = ccLen > 0 && national.length() >= 4 && national.length() <= 14;
            return Json.obj("is_valid", valid, "country_code", valid ? Integer.parseInt(d.substring(0, ccLen)) : 0,
                    "cellphone", national, "success", valid, "message", valid ? "Phone number is valid" : "Phone number is not valid");
        });

        s.route("GET", "/json/users/{country_code}-{cellphone}/status", Auth.ACCESS, r -> {
            State.User u = st.userByPhone(r.p("country_code"), r.p("cellphone"));
            if (u == null) return Json.obj("message", "new", "devices_count", 0, "success", true);
            int count = st.activeDevices(u).size();
            return Json.obj("authy_id", u.id, "message", count > 0 ? "active" : "new", "devices_count", count, "email_verified", u.emailVerified,
                    "multidevice_push_only", u.pushOnly, "force_ott", false, "success", true);
        });

        s.route("POST", "/json/users/new", Auth.ACCESS, r -> {
            String cc = State.digits(r.need("country_code")), phone = State.digits(r.need("cellphone")), email = r.need("email").trim();
            if (cc.isEmpty() || phone.length() < 4 || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "60004", "Invalid phone number or email");
            State.User u = st.userByPhone(cc, phone);
            if (u != null && !u.email.equalsIgnoreCase(email)) throw new Fail(400, "60027", "The email does not match this account");
            if (u == null) u = st.newUser(cc, phone, email);
            if (u.registrationJti != null) st.revokedJti.add(u.registrationJti);
            String token = st.issueJwt("registration", String.valueOf(u.id), 3600, null);
            u.registrationJti = (String) st.checkJwt(token, "registration").get("jti");
            return Json.obj("authy_id", u.id, "registration_token", token, "success", true, "message", "User created");
        });

        s.route("POST", "/json/user/{user_id}/email/send_otp", Auth.SIGNUP, r -> sendEmailCode(st, r.user, r.user.email, "sent"));
        s.route("POST", "/json/user/{user_id}/email/resend_otp", Auth.SIGNUP, r -> sendEmailCode(st, r.user, r.user.email, "resent"));
        s.route("POST", "/json/user/{user_id}/email/verify_otp", Auth.SIGNUP, r -> checkEmailCode(r.user, null, r.need("otp")));

        s.route("POST", "/json/authentication_token/generate", Auth.ACCESS, r -> {
            String phone = State.digits(r.need("phone_number")), via = r.need("via");
            if (!via.equals("sms") && !via.equals("call")) throw new Fail(400, "60004", "via must be sms or call");
            State.User found = null;
            for (State.User u : st.users.values()) if (phone.equals(u.countryCode + u.cellphone) || phone.equals(u.cellphone)) found = u;
            if (found == null) throw new Fail(404, "60003", "User not found");
            return Json.obj("jwt_token", st.issueJwt("verify", String.valueOf(found.id), 600, Json.obj("phone", found.phone(), "via", via)));
        });

        s.route("POST", "/json/users/{id}/devices/registration/start", Auth.ACCESS, r -> {
            State.User u = s.user(r.p("id"));
            String via = r.need("via"), uuid = r.need("uuid");
            checkUuid(r, uuid);
            if (!Arrays.asList("sms", "call", "whatsapp", "push").contains(via)) throw new Fail(400, "60004", "Unknown via: " + via);
            int count = st.activeDevices(u).size();
            if (count > 0 && !u.multiDevice) throw new Fail(403, "60181", "Multi-device is disabled for this account");
            if (count > 0 && u.pushOnly && !via.equals("push")) throw new Fail(403, "60182", "New devices must be approved from an existing device");
            if (via.equals("push") && count == 0) throw new Fail(400, "60013", "There is no device to approve this request");
            State.RegRequest q = newRequest(st, u, via, uuid, r.need("signature"));
            if (via.equals("push")) {
                String ua = r.header("User-Agent");
                addDeviceRequest(st, q, ua == null ? "New device" : ua.length() > 40 ? ua.substring(0, 40) : ua, r.remoteIp);
            } else {
                st.send(via, u.phone(), "Your registration code is " + q.pin);
            }
            return Json.obj("request_id", q.id, "approval_pin", q.approvalPin, "success", "true", "message", "Registration started via " + via, "provider", via);
        });

        s.route("GET", "/json/users/{id}/devices/registration/{request_id}/status", Auth.ACCESS, r -> {
            State.User u = s.user(r.p("id"));
            State.RegRequest q = st.regRequests.get(r.p("request_id"));
            if (q == null || q.user != u) throw new Fail(404, "60005", "Registration request not found");
            if (!q.signature.equals(r.f("signature"))) throw new Fail(401, "60020", "Signature does not match the request");
            checkUuid(r, q.uuid);
            return q.status.equals("accepted") ? Json.obj("status", q.status, "pin", q.pin) : Json.obj("status", q.status);
        });

        s.route("POST", "/json/users/{id}/devices/registration/complete", Auth.ACCESS, r -> {
            State.User u = s.user(r.p("id"));
            String uuid = r.need("uuid");
            checkUuid(r, uuid);
            if (r.header("Registration-Token") != null) {
                Map<String, Object> c = st.checkJwt(r.header("Registration-Token"), "registration");
                if (!String.valueOf(u.id).equals(c.get("sub")) || !c.get("jti").equals(u.registrationJti)) throw new Fail(403, "60175", "JWT no longer valid");
            }
            boolean verified = r.f("verify_token") != null && !r.f("verify_token").isEmpty();
            if (verified && !String.valueOf(u.id).equals(st.checkJwt(r.f("verify_token"), "verify").get("sub"))) {
                throw new Fail(401, "60021", "Verification token is for another user");
            }
            // A valid verify_token (the phone verified by the Verification SDK) stands for the pin.
            if (!verified) {
                String pin = r.need("pin");
                State.RegRequest q = null;
                for (State.RegRequest x : st.regRequests.values()) {
                    if (x.user == u && x.uuid.equals(uuid) && x.pin.equals(pin)
                            && (x.via.equals("push") ? x.status.equals("accepted") : x.status.equals("pending"))) q = x;
                }
                if (q == null) throw new Fail(401, "60021", "Invalid registration pin");
                q.status = "completed";
                u.addDeviceRequests.remove(q.id);
            }
            String ua = r.header("User-Agent");
            State.Device d = st.newDevice(u, uuid, ua == null || ua.isEmpty() ? "Android device" : ua.length() > 40 ? ua.substring(0, 40) : ua);
            d.ip = r.remoteIp;
            System.out.println("[stub-server] device " + d.id + " registered for user " + u.id + " (" + u.phone() + ")");
            return Json.obj("authy_id", String.valueOf(u.id), "device", Json.obj("id", String.valueOf(d.id), "secret_seed", d.seed, "api_key", d.apiKey));
        });
    }

    private static void checkAttestationBody(Req r, Map<String, Object> b) {
        Object token = b.get("integrity_token"), uuid = b.get("device_uuid");
        if (!(token instanceof String) || ((String) token).isEmpty()) throw new Fail(403, "60004", "Missing integrity token");
        if (!r.header("X-Authy-Device-UUID").equals(uuid)) throw new Fail(403, "60004", "device_uuid does not match the device");
    }

    private static Map<String, Object> tokenAnswer(State st, String typ, String sub, Map<String, Object> extra) {
        String token = st.issueJwt(typ, sub, 3600, extra);
        return Json.obj("token", token, "expiration_time", st.checkJwt(token, typ).get("exp"));
    }

    private static void checkUuid(Req r, String uuid) {
        if (!uuid.equals(r.header("X-Authy-Device-UUID"))) throw new Fail(401, "60004", "uuid does not match the device");
    }

    static Map<String, Object> sendEmailCode(State st, State.User u, String email, String verb) {
        if (email == null || !email.contains("@")) throw new Fail(400, "60004", "No valid email to send the code to");
        u.emailOtp = State.randomDigits(6);
        u.emailOtpTarget = email;
        st.send("email", email, "Your email verification code is " + u.emailOtp);
        return Json.obj("success", true, "message", "Email code " + verb);
    }

    static Map<String, Object> checkEmailCode(State.User u, String email, String otp) {
        if (u.emailOtp == null || !u.emailOtp.equals(otp) || (email != null && !email.equalsIgnoreCase(u.emailOtpTarget))) {
            throw new Fail(401, "60022", "Invalid email code");
        }
        u.email = u.emailOtpTarget;
        u.emailOtp = null;
        u.emailVerified = true;
        return Json.obj("success", true, "message", "Email verified");
    }

    static State.RegRequest newRequest(State st, State.User u, String via, String uuid, String signature) {
        State.RegRequest q = new State.RegRequest();
        q.id = UUID.randomUUID().toString();
        q.user = u;
        q.via = via;
        q.uuid = uuid;
        q.signature = signature;
        q.pin = State.randomDigits(via.equals("call") ? 4 : 6);
        q.approvalPin = via.equals("push") ? 10 + State.RANDOM.nextInt(90) : 0;
        st.regRequests.put(q.id, q);
        return q;
    }

    static State.AddDeviceRequest addDeviceRequest(State st, State.RegRequest q, String name, String ip) {
        State.AddDeviceRequest a = new State.AddDeviceRequest();
        a.requestId = q.id;
        a.confirmationToken = State.hex(State.randomBytes(8));
        a.name = name;
        a.ip = ip;
        a.registration = q;
        q.user.addDeviceRequests.put(a.requestId, a);
        System.out.println("[stub-server] add-device request " + a.requestId + " for user " + q.user.id + " (approval pin " + q.approvalPin
                + "); approve: POST /admin/registrations/" + a.requestId + "/approve");
        return a;
    }

    /** An existing device (or a tester) accepts or rejects a pending push registration. */
    static void decide(State st, State.RegRequest q, boolean accept) {
        if (!q.via.equals("push") || !q.status.equals("pending")) throw new Fail(400, "60024", "The request is not pending");
        q.status = accept ? "accepted" : "rejected";
        q.user.addDeviceRequests.remove(q.id);
    }
}
