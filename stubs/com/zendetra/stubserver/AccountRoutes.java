// Stand-in server for the app's REST servers (not served): user info, email and phone changes, email
// codes of a signed-in user, backup key, devices, sync, RSA key and secret-seed checks.
package com.zendetra.stubserver;

import com.zendetra.stubserver.StubServer.Auth;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;

final class AccountRoutes {

    static void register(StubServer s) {
        State st = s.state;

        s.route("GET", "/json/users/{user_id}/devices/{device_id}", Auth.DEVICE, r -> {
            State.User u = r.user;
            s.deviceOf(u, r.p("device_id"));
            return Json.obj("multidevice_enabled", u.multiDevice, "multidevice_push_only", u.pushOnly, "country_code", u.countryCode,
                    "cellphone", u.cellphone, "email", u.email, "primary_email_verified", u.emailVerified);
        });

        s.route("POST", "/json/users/{user_id}/change_email/request", Auth.DEVICE, r -> {
            String email = r.need("new_email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "60004", "Invalid email");
            st.send("email", r.user.email, "Your account email was changed to " + email);
            r.user.email = email;
            r.user.emailVerified = false;
            return ok("Email changed");
        });
        s.route("POST", "/json/users/{user_id}/change_phone/request", Auth.DEVICE, r -> {
            State.User u = r.user;
            String cc = State.digits(r.need("new_country_code")), phone = State.digits(r.need("new_cellphone"));
            State.User other = st.userByPhone(cc, phone);
            // The app takes this code (ChangePhoneActivity.CHANGE_PHONE_MERGE_ACCOUNT_REQUESTED_CODE) to the merge notice.
            if (other != null && other != u) throw new Fail(400, "60173", "The phone number belongs to another account: merge requested");
            u.pendingCountryCode = cc;
            u.pendingCellphone = phone;
            return sendPhonePin(st, u, "sms");
        });
        s.route("POST", "/json/users/{user_id}/change_phone/request_pin", Auth.DEVICE, r -> {
            String via = r.need("via");
            if (!via.equals("sms") && !via.equals("call")) throw new Fail(400, "60004", "via must be sms or call");
            return sendPhonePin(st, r.user, via);
        });
        s.route("POST", "/json/users/{user_id}/change_phone/confirm", Auth.DEVICE, r -> {
            State.User u = r.user;
            if (u.phonePin == null || !u.phonePin.equals(r.need("pin"))) throw new Fail(401, "60021", "Invalid pin");
            st.changePhone(u, u.pendingCountryCode, u.pendingCellphone);
            u.phonePin = u.pendingCountryCode = u.pendingCellphone = null;
            for (State.Device d : st.activeDevices(u)) if (d != r.device) d.invalidCode = "60172";
            return ok("Phone changed");
        });

        s.route("POST", "/json/users/{user_id}/emails/{email_type}/verify/start", Auth.DEVICE, r ->
                RegistrationRoutes.sendEmailCode(st, r.user, r.need("email").trim(), "sent"));
        s.route("POST", "/json/users/{user_id}/emails/{email_type}/verify/resend", Auth.DEVICE, r ->
                RegistrationRoutes.sendEmailCode(st, r.user, r.need("email").trim(), "resent"));
        s.route("POST", "/json/users/{user_id}/emails/{email_type}/verify/check", Auth.DEVICE, r -> {
            Map<String, Object> answer = RegistrationRoutes.checkEmailCode(r.user, r.need("email").trim(), r.need("otp"));
            r.user.optIn = "true".equals(r.f("opt_in"));
            return answer;
        });

        s.route("POST", "/json/users/{user_id}/backup_key", Auth.DEVICE, r -> {
            State.User u = r.user;
            u.backupKey = r.need("backup_key");
            u.backupSalt = r.need("salt");
            u.backupIterations = Integer.parseInt(r.need("iterations"));
            if (u.backupIterations < 1) throw new Fail(400, "60004", "iterations must be positive");
            return ok("Backup key saved");
        });

        s.route("GET", "/json/users/{user_id}/devices", Auth.DEVICE, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Device d : st.activeDevices(r.user)) {
                list.add(Json.obj("name", d.name, "master_token_id", d.id, "city", null, "country", null, "region", null, "device_type", "android",
                        "ip", d.ip, "last_sync_at", Instant.ofEpochMilli(d.lastSyncAt).toString(), "needs_health_check", false));
            }
            return Json.obj("success", "true", "message", list.size() + " devices", "devices", list);
        });
        s.route("GET", "/json/users/{user_id}/devices/{device_id}/registration/pending", Auth.DEVICE, r -> {
            for (State.AddDeviceRequest a : r.user.addDeviceRequests.values()) {
                return Json.obj("confirmation_token", a.confirmationToken, "ip", a.ip, "request_id", a.requestId, "name", a.name);
            }
            throw new Fail(404, "60005", "No pending add-device request");
        });
        s.route("POST", "/json/users/{user_id}/devices/{device_id}/registration/{request_id}/{action}", Auth.DEVICE, r -> {
            State.AddDeviceRequest a = r.user.addDeviceRequests.get(r.p("request_id"));
            if (a == null) throw new Fail(404, "60005", "No such add-device request");
            if (!a.confirmationToken.equals(r.f("pin"))) throw new Fail(401, "60021", "Invalid confirmation token");
            if (!r.p("action").equals("confirm") && !r.p("action").equals("reject")) throw new Fail(404, "60005", "Unknown action");
            RegistrationRoutes.decide(st, a.registration, r.p("action").equals("confirm"));
            return ok("Request " + a.registration.status);
        });
        s.route("POST", "/json/users/{user_id}/devices/{device_id}/update", Auth.DEVICE, r -> {
            s.deviceOf(r.user, r.p("device_id")).name = r.need("name");
            return ok("Device renamed");
        });
        s.route("POST", "/json/users/{user_id}/devices/{device_id}/delete", Auth.DEVICE, r -> {
            State.Device d = s.deviceOf(r.user, r.p("device_id"));
            d.deleted = true;
            d.invalidCode = "60092";
            return ok("Device deleted");
        });
        s.route("POST", "/json/users/{user_id}/devices/{device_id}/push/register", Auth.DEVICE, r -> {
            State.Device d = s.deviceOf(r.user, r.p("device_id"));
            d.pushToken = r.need("device_token");
            return ok("Push token registered for " + r.f("client"));
        });
        s.route("POST", "/json/users/{user_id}/devices/{action}", Auth.DEVICE, r -> {
            if (!r.p("action").equals("enable") && !r.p("action").equals("disable")) throw new Fail(404, "60005", "Unknown action");
            r.user.multiDevice = r.p("action").equals("enable");
            return ok("Multi-device " + r.p("action") + "d");
        });
        s.route("POST", "/json/device/{device_id}/multidevice_push_only/{action}", Auth.DEVICE, r -> {
            r.user.pushOnly = r.p("action").equals("enable");
            return ok("Push-only " + (r.user.pushOnly ? "enabled" : "disabled"));
        });

        s.route("GET", "/json/devices/{device_id}/auth_sync", Auth.DEVICE, r -> {
            State.User u = r.user;
            long passwordTs = r.f("ga_timestamp") == null ? 0 : Long.parseLong(r.f("ga_timestamp"));
            boolean newerPassword = false;
            for (Map<String, Object> t : u.authenticatorTokens.values()) {
                Object ts = t.get("password_timestamp");
                if (ts instanceof Long && (Long) ts > passwordTs) newerPassword = true;
            }
            return Json.obj("success", "true", "needs_health_check", false, "moving_factor", System.currentTimeMillis(),
                    "sync_ga", gaVersion(r) < u.gaVersion, "key_rotation_nonce", r.device.rotationNonce, "sync_password", newerPassword && passwordTs > 0,
                    "add_device_request", !u.addDeviceRequests.isEmpty(), "enroll_backup_key", u.backupKey == null);
        });
        s.route("GET", "/json/devices/{device_id}/non_auth_sync", Auth.KEY, r -> {
            State.Device d = device(st, r.p("device_id"));
            return Json.obj("success", "true", "needs_health_check", false, "sync_ga", gaVersion(r) < d.user.gaVersion, "key_rotation_nonce", d.rotationNonce);
        });

        s.route("GET", "/json/devices/{device_id}/rsa_key", Auth.DEVICE, r -> {
            st.ensureRsa(r.device);
            return Json.obj("private_key", r.device.rsaPrivatePem);
        });
        s.route("GET", "/json/devices/{device_id}/rsa_key_check", Auth.DEVICE, r -> {
            boolean match = r.device.rsaPrivatePem != null && State.sha256(r.device.rsaPrivatePem).equalsIgnoreCase(r.need("sha"));
            return Json.obj("success", String.valueOf(match), "message", match ? "RSA key matches" : "RSA key does not match");
        });
        s.route("GET", "/json/devices/{device_id}/rsa_key/rotate_secret_seed", Auth.DEVICE, r -> {
            State.Device d = r.device;
            if (d.rotationNonce == null || d.rsaPublic == null) throw new Fail(400, "60024", "No seed rotation is pending");
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, d.rsaPublic);
            String nonce;
            try {
                nonce = new String(c.doFinal(Base64.getMimeDecoder().decode(r.need("encrypted_nonce"))), "UTF-8");
            } catch (Exception e) {
                throw new Fail(401, "60025", "The nonce could not be read");
            }
            if (!nonce.equals(d.rotationNonce)) throw new Fail(401, "60025", "The nonce does not match");
            d.seed = State.hex(State.randomBytes(32));
            d.rotationNonce = null;
            c.init(Cipher.ENCRYPT_MODE, d.rsaPublic);
            return Json.obj("encrypted_secret_seed", Base64.getEncoder().encodeToString(c.doFinal(d.seed.getBytes("UTF-8"))));
        });

        s.route("GET", "/json/devices/{device_id}/soft_tokens/{app_id}/check", Auth.KEY, r -> {
            State.Device d = device(st, r.p("device_id"));
            State.App app = d.user.apps.get(r.p("app_id"));
            String seed = r.p("app_id").equals(String.valueOf(d.id)) ? d.seed : app == null ? null : app.seed;
            if (seed == null) throw new Fail(404, "60005", "Token not found");
            if (!State.sha256(seed).equalsIgnoreCase(r.need("sha"))) throw new Fail(401, "60030", "Secret seed does not match");
            return Json.obj("success", "true", "message", "Secret seed matches");
        });
    }

    private static State.Device device(State st, String id) {
        State.Device d = id.matches("\\d{1,9}") ? st.devices.get(Integer.parseInt(id)) : null;
        if (d == null || d.deleted) throw new Fail(401, "60092", "Device not found");
        if (d.invalidCode != null) throw new Fail(401, d.invalidCode, "Device is no longer valid");
        return d;
    }

    private static int gaVersion(Req r) {
        String v = r.f("ga_ver");
        return v == null || !v.matches("\\d{1,9}") ? 0 : Integer.parseInt(v);
    }

    private static Map<String, Object> sendPhonePin(State st, State.User u, String via) {
        if (u.pendingCellphone == null) throw new Fail(400, "60024", "No phone change is pending");
        u.phonePin = State.randomDigits(via.equals("call") ? 4 : 6);
        st.send(via, "+" + u.pendingCountryCode + " " + u.pendingCellphone, "Your phone change code is " + u.phonePin);
        return ok("Pin sent via " + via);
    }

    static Map<String, Object> ok(String message) {
        return Json.obj("success", "true", "message", message);
    }
}
