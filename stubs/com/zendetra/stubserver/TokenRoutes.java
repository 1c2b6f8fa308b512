// Stand-in server for the app's REST servers (not served): app tokens (enrol, sync, report), authenticator
// tokens (list, update, delete, config, sync password), assets and logo generation, push approvals
// (public key, list, approve/deny) and analytics add_record.
package com.zendetra.stubserver;

import com.zendetra.stubserver.StubServer.Auth;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TokenRoutes {

    private static final String[] ITEMS = {"menu_item_url", "menu_item_v2_url", "logo_url"};

    static void register(StubServer s) {
        State st = s.state;

        s.route("POST", "/json/v2/users/{user_id}/devices/{device_id}/registration/enroll", Auth.DEVICE, r -> {
            String name = (String) st.checkJwt(r.need("jwt_token"), "app").get("sub");
            State.App app = null;
            for (State.App a : r.user.apps.values()) if (a.name.equals(name)) app = a;
            boolean isNew = app == null;
            if (isNew) app = st.newApp(r.user, name);
            return Json.obj("message", isNew ? "Enrolled" : "Already enrolled", "new_registration", isNew,
                    "app", Json.obj("_id", app.id, "name", app.name, "serial_id", app.serialId, "version", app.version, "sync", true));
        });
        s.route("POST", "/json/users/{user_id}/devices/{device_id}/apps/sync", Auth.DEVICE, r -> {
            s.deviceOf(r.user, r.p("device_id"));
            Map<String, Object> fields = new LinkedHashMap<>();
            if (r.body.trim().startsWith("{")) fields.putAll(r.json());
            for (Map.Entry<String, List<String>> e : r.form.entrySet()) fields.put(e.getKey(), e.getValue().get(0));
            if (fields.get("last_unlock_method_used") != null) r.device.lastUnlockMethod = String.valueOf(fields.get("last_unlock_method_used"));
            List<Object> apps = new ArrayList<>();
            List<String> deleted = new ArrayList<>();
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                if (e.getKey().matches("vs\\d+") && !r.user.apps.containsKey(e.getKey().substring(2))) deleted.add(e.getKey().substring(2));
            }
            for (State.App a : r.user.apps.values()) {
                Object known = fields.get("vs" + a.id);
                if (known != null && String.valueOf(known).matches("\\d+") && Integer.parseInt(String.valueOf(known)) >= a.version) continue;
                String c = StubServer.color(a.assetsGroup);
                apps.add(Json.obj("token_color", c, "labels_color", "#FFFFFF", "circle_background", c, "circle_color", "#FFFFFF", "timer_color", c,
                        "labels_shadow_color", "#000000", "background_color", c, "authy_id", (int) a.serialId, "version", a.version,
                        "serial_id", a.serialId, "secret_seed", a.seed, "assets_group", a.assetsGroup, "digits", 7, "member_since", a.memberSince,
                        "public_key_status", r.device.pushKeys.containsKey(a.serialId) ? "uploaded" : "missing", "transactional_otp", false,
                        "_id", a.id, "name", a.name));
            }
            return Json.obj("message", apps.size() + " apps to update", "apps", apps, "deleted", deleted);
        });
        s.route("POST", "/json/devices/{device_id}/apps/{app_id}/report", Auth.DEVICE, r -> {
            if (!r.user.apps.containsKey(r.p("app_id"))) throw new Fail(404, "60005", "Token not found");
            List<String> reasons = r.all("reasons[]");
            if (reasons.isEmpty()) throw new Fail(400, "60004", "Missing parameter: reasons[]");
            st.reports.put(r.device.id + "/" + r.p("app_id"), reasons + " " + (r.f("other_reason") == null ? "" : r.f("other_reason")));
            return AccountRoutes.ok("Report received");
        });

        s.route("GET", "/json/users/{user_id}/authenticator_tokens", Auth.DEVICE, r -> {
            List<String> deleted = new ArrayList<>();
            String known = r.f("apps");
            if (known != null) for (String id : known.split("\\s*,\\s*")) if (!id.isEmpty() && !r.user.authenticatorTokens.containsKey(id)) deleted.add(id);
            return Json.obj("message", r.user.authenticatorTokens.size() + " tokens", "authenticator_tokens", new ArrayList<>(r.user.authenticatorTokens.values()),
                    "deleted", deleted);
        });
        s.route("POST", "/json/users/{user_id}/authenticator_tokens/update", Auth.DEVICE, r -> {
            String id = r.need("token_id");
            Map<String, Object> t = Json.obj("unique_id", id, "username", "", "name", r.need("name"), "account_type", r.need("account_type"),
                    "encrypted_seed", r.need("encrypted_seed"), "salt", r.need("salt"),
                    "password_timestamp", r.f("password_timestamp") == null ? null : Long.parseLong(r.f("password_timestamp")),
                    "digits", Integer.parseInt(r.f("digits") == null ? "6" : r.f("digits")), "original_name", r.f("original_name"),
                    "issuer", r.f("issuer"), "logo", r.f("logo"),
                    "key_derivation_iterations", r.f("key_derivation_iterations") == null ? null : Integer.parseInt(r.f("key_derivation_iterations")),
                    "unique_iv", r.f("unique_iv"));
            r.user.authenticatorTokens.put(id, t);
            r.user.deletedAuthenticatorTokens.remove(id);
            r.user.gaVersion++;
            return AccountRoutes.ok("Token saved");
        });
        s.route("POST", "/json/users/{user_id}/authenticator_tokens/delete", Auth.DEVICE, r -> {
            String id = r.need("token_id");
            if (r.user.authenticatorTokens.remove(id) == null) throw new Fail(404, "60005", "Token not found");
            r.user.deletedAuthenticatorTokens.add(id);
            r.user.gaVersion++;
            return AccountRoutes.ok("Token deleted");
        });
        s.route("GET", "/json/users/{user_id}/authenticator_tokens/sync_password", Auth.DEVICE, r -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> t : r.user.authenticatorTokens.values()) {
                Object ts = t.get("password_timestamp");
                if (ts != null && (newest == null || (Long) ts > (Long) newest.get("password_timestamp"))) newest = t;
            }
            if (newest == null) throw new Fail(404, "60005", "No backup password is set");
            return Json.obj("timestamp", newest.get("password_timestamp"), "encrypted_seed", newest.get("encrypted_seed"), "salt", newest.get("salt"),
                    "key_derivation_iterations", newest.get("key_derivation_iterations"));
        });
        s.route("GET", "/json/authenticator_tokens/config", Auth.DEVICE, r -> {
            List<Object> tokens = new ArrayList<>();
            for (String type : accountTypes(st)) {
                String c = StubServer.color(type);
                tokens.add(Json.obj("name", type, "type", type, "issuer", type, "pattern", type.toLowerCase(), "timer", c, "background", c,
                        "labels", "#FFFFFF", "labels_shadow", "#000000", "token", "#FFFFFF", "circle_color", "#FFFFFF", "circle_background", c, "copy_icon", "#FFFFFF"));
            }
            return Json.obj("tokens", tokens, "version", tokens.size(), "success", "true");
        });

        s.route("GET", "/assets/android/{resolution}", Auth.KEY, r -> {
            Set<String> groups = new LinkedHashSet<>();
            String ids = r.f("app_ids");
            if (ids != null) {
                for (String id : ids.split("\\s*,\\s*")) for (State.User u : st.users.values()) if (u.apps.containsKey(id)) groups.add(u.apps.get(id).assetsGroup);
            }
            groups.addAll(accountTypes(st));
            Map<String, Object> urls = new LinkedHashMap<>(), md5s = new LinkedHashMap<>();
            for (String g : groups) {
                Map<String, Object> u = new LinkedHashMap<>(), m = new LinkedHashMap<>();
                for (String item : ITEMS) {
                    u.put(item, fileUrl(r, g, item, r.p("resolution")));
                    m.put(item, State.md5(StubServer.png(g + "/" + item, r.p("resolution"))));
                }
                urls.put(g, u);
                md5s.put(g, m);
            }
            return Json.obj("urls", urls, "md5s", md5s);
        });
        s.route("POST", "/json/users/{user_id}/assets/generate", Auth.DEVICE, r -> {
            String logo = r.need("logo"), res = r.f("resolution") == null ? "xhdpi" : r.f("resolution");
            String group = "custom_" + logo.toLowerCase().replaceAll("[^a-z0-9]+", "_");
            Map<String, Object> job = st.logoJobs.get(r.user.id + "/" + group);
            long now = System.currentTimeMillis();
            if (job == null) {
                st.logoJobs.put(r.user.id + "/" + group, Json.obj("ready_at", now + 1000));
                return Json.obj("id", group, "retry_after", 1);
            }
            if ((Long) job.get("ready_at") > now) return Json.obj("id", group, "retry_after", 1);
            Map<String, Object> urls = new LinkedHashMap<>();
            for (String item : ITEMS) urls.put(item, fileUrl(r, group, item, res));
            String name = r.f("original_name") != null ? r.f("original_name") : logo;
            return Json.obj("id", group, "name", name, "issuer", name, "urls", urls, "background_color", StubServer.color(group),
                    "update_after_date", now / 1000 + 30L * 86400);
        });

        s.route("POST", "/json/devices/{device_id}/public_key", Auth.DEVICE, r -> {
            r.device.pushKeys.put(Long.parseLong(r.need("app_id")), State.publicKeyFromPem(r.need("key")));
            return Json.obj("success", true);
        });
        s.route("GET", "/json/devices/{device_id}/approval_requests", Auth.DEVICE, r -> {
            List<String> statuses = r.all("statuses[]");
            Long appId = r.f("app_id") == null ? null : Long.parseLong(r.f("app_id"));
            long since = r.f("since") == null ? 0 : Long.parseLong(r.f("since")), until = r.f("until") == null ? Long.MAX_VALUE : Long.parseLong(r.f("until"));
            long now = System.currentTimeMillis() / 1000;
            Map<String, List<Object>> buckets = new LinkedHashMap<>();
            for (String b : Arrays.asList("pending", "approved", "denied", "expired")) if (statuses.isEmpty() || statuses.contains(b)) buckets.put(b, new ArrayList<>());
            for (State.Approval a : r.device.approvals) {
                if (a.status.equals("pending") && a.expiresAt < now) a.status = "expired";
                if ((appId != null && a.appId != appId) || a.createdAt < since || a.createdAt > until || !buckets.containsKey(a.status)) continue;
                buckets.get(a.status).add(Json.obj("transaction", Json.obj("status", a.status, "details", a.details, "hidden_details", Json.obj(),
                        "requester_details", Json.obj(), "device_details", Json.obj(), "reason", null, "flagged", false, "encrypted", false,
                        "message", a.message, "uuid", a.uuid, "device_signing_time", null, "device_geolocation", null, "created_at_time", a.createdAt,
                        "customer_uuid", a.appId), "logos", new ArrayList<>(), "expiration_timestamp", a.expiresAt));
            }
            return Json.obj("success", true, "approval_requests", buckets);
        });
        s.route("PUT", "/json/devices/{device_id}/approval_requests/{uuid}", Auth.DEVICE, r -> {
            State.Approval a = null;
            for (State.Approval x : r.device.approvals) if (x.uuid.equals(r.p("uuid"))) a = x;
            if (a == null) throw new Fail(404, "60005", "Approval request not found");
            java.security.PublicKey key = r.device.pushKeys.get(a.appId);
            if (key == null) throw new Fail(404, "60129", "Public key not found");
            String message = r.need("base64_one_touch_req");
            if (!State.verifySha256Rsa(key, message, r.need("signature"))) throw new Fail(401, "60128", "Invalid signature");
            Object signed = Json.parse(new String(Base64.getMimeDecoder().decode(message), StandardCharsets.UTF_8));
            Map<?, ?> t = signed instanceof Map ? (Map<?, ?>) signed : Json.obj();
            if (!a.uuid.equals(t.get("uuid"))) throw new Fail(400, "60004", "The signed request is another one");
            String status = String.valueOf(t.get("status"));
            if (!status.equals("approved") && !status.equals("denied")) throw new Fail(400, "60004", "Status must be approved or denied");
            if (a.status.equals("pending") && a.expiresAt < System.currentTimeMillis() / 1000) a.status = "expired";
            if (!a.status.equals("pending")) throw new Fail(400, "60024", "The request is already " + a.status);
            a.status = status;
            System.out.println("[stub-server] approval request " + a.uuid + " " + status);
            return Json.obj("success", true);
        });

        s.route("POST", "/add_record", Auth.NONE, r -> {
            try {
                st.checkJwt(r.header("Access-Token"), "events");
            } catch (Fail f) {
                throw new Fail(401, f.code, f.getMessage()); // the logs server answers 401 to a token it refuses
            }
            if (r.body.isEmpty()) throw new Fail(400, "60004", "Empty record");
            st.analyticsRecords.add(r.body);
            return Json.obj("success", true);
        });
    }

    private static Set<String> accountTypes(State st) {
        Set<String> types = new LinkedHashSet<>();
        for (State.User u : st.users.values()) for (Map<String, Object> t : u.authenticatorTokens.values()) types.add(String.valueOf(t.get("account_type")));
        return types;
    }

    private static String fileUrl(Req r, String group, String item, String res) {
        return r.baseUrl + "/files/" + group + "/" + item + "/" + res;
    }
}
