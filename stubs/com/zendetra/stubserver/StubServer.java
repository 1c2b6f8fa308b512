// Stand-in server for the app's REST servers (not served): one local HTTP server for the /json/... API,
// push approvals, analytics add_record and the HEAD time check, with in-memory state, plus /admin/...
// paths for testers. Start: java -cp <classes> com.zendetra.stubserver.StubServer [port] (default 8787).
package com.zendetra.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

public final class StubServer {

    /** What a request must carry, from the interceptors of the client that calls the path. */
    enum Auth {
        NONE, KEY, UUID, ACCESS, SIGNUP, DEVICE
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method, template;
        final Pattern pattern;
        final Auth auth;
        final Handler handler;

        Route(String method, String template, Auth auth, Handler handler) {
            this.method = method;
            this.template = template;
            this.auth = auth;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{([a-z_]+)\\}|[^{]+").matcher(template);
            while (m.find()) re.append(m.group(1) == null ? Pattern.quote(m.group()) : "(?<" + m.group(1).replace("_", "") + ">[^/]+?)");
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** A raw answer (status, type, bytes) for what is not a JSON 200. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    StubServer(State state) {
        this.state = state;
        RegistrationRoutes.register(this);
        AccountRoutes.register(this);
        TokenRoutes.register(this);
        registerAdmin();
    }

    void route(String method, String template, Auth auth, Handler handler) {
        routes.add(new Route(method, template, auth, handler));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        StubServer s = start(port);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + s.port() + " (api_key " + s.state.apiKey + ")");
    }

    /** Starts a server on the port (0 picks a free one) with empty state; the api key is the app's. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new State(System.getProperty("stubserver.api_key", "YOUR_API_KEY")));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            ex.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
            if (method.equals("HEAD")) {
                ex.sendResponseHeaders(200, -1);
                ex.close();
                return;
            }
            Req r = null;
            Route match = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equals(method)) continue;
                match = route;
                r = new Req(ex, m);
                break;
            }
            if (match == null) throw new Fail(pathKnown ? 405 : 404, "60005", "No such endpoint: " + method + " " + path);
            synchronized (state) {
                authorize(match, r);
                out = match.handler.handle(r);
            }
        } catch (Fail f) {
            status = f.status;
            out = Json.obj("error_code", f.code, "message", f.getMessage(), "success", false);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.obj("error_code", "60999", "message", "Stand-in server error: " + e, "success", false);
        }
        Res res = out instanceof Res ? (Res) out : new Res(status, "application/json; charset=utf-8",
                Json.write(out == null ? Json.obj("success", true) : out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(res.body);
        }
    }

    private void authorize(Route route, Req r) {
        if (route.auth == Auth.NONE) return;
        if (!state.apiKey.equals(r.last("api_key"))) throw new Fail(401, "60001", "Invalid API key");
        if (route.auth == Auth.KEY) return;
        if (route.auth == Auth.DEVICE) {
            String id = r.last("device_id");
            State.Device d = id == null || !id.matches("\\d{1,9}") ? null : state.devices.get(Integer.parseInt(id));
            if (d == null) throw new Fail(401, "60092", "Device not found");
            if (d.deleted || d.invalidCode != null) throw new Fail(401, d.invalidCode == null ? "60092" : d.invalidCode, "Device is no longer valid");
            if (!State.otpsValid(d.seed, r.last("otp1"), r.last("otp2"), r.last("otp3"))) throw new Fail(401, "60002", "Invalid OTPs");
            r.device = d;
            r.user = d.user;
            if (r.has("user_id") && !r.p("user_id").equals(String.valueOf(d.user.id))) throw new Fail(401, "60010", "Device does not belong to this user");
            if ((route.template.startsWith("/json/devices/{") || route.template.startsWith("/json/device/{"))
                    && !r.p("device_id").equals(String.valueOf(d.id)) && !r.p("device_id").equals(d.uuid)) {
                throw new Fail(401, "60010", "Device id does not match the signing device");
            }
            d.lastSyncAt = System.currentTimeMillis();
            return;
        }
        String uuid = r.header("X-Authy-Device-UUID");
        if (uuid == null || uuid.isEmpty() || !"authy".equals(r.last("device_app"))) throw new Fail(400, "60004", "Missing device uuid or device_app");
        if (route.auth == Auth.ACCESS) {
            Map<String, Object> c = state.checkJwt(r.header("Attestation-Access-Token"), "attestation");
            if (!uuid.equals(c.get("sub"))) throw new Fail(403, "60175", "JWT no longer valid");
        } else if (route.auth == Auth.SIGNUP) {
            Map<String, Object> c = state.checkJwt(r.header("Registration-Token"), "registration");
            State.User u = state.users.get(Integer.parseInt((String) c.get("sub")));
            if (u == null || !c.get("jti").equals(u.registrationJti)) throw new Fail(403, "60175", "JWT no longer valid");
            if (r.has("user_id") && !r.p("user_id").equals(String.valueOf(u.id))) throw new Fail(401, "60010", "Token is for another user");
            r.user = u;
        }
    }

    State.User user(String id) {
        State.User u = id != null && id.matches("\\d{1,9}") ? state.users.get(Integer.parseInt(id)) : null;
        if (u == null) throw new Fail(404, "60003", "User not found");
        return u;
    }

    State.Device deviceOf(State.User u, String id) {
        State.Device d = id != null && id.matches("\\d{1,9}") ? state.devices.get(Integer.parseInt(id)) : null;
        if (d == null || d.deleted || d.user != u) throw new Fail(404, "60005", "Device not found");
        return d;
    }

    // ---- tester paths

    private void registerAdmin() {
        route("GET", "/admin/messages", Auth.NONE, r -> Json.obj("messages", state.outbox));
        route("GET", "/admin/state", Auth.NONE, r -> {
            List<Object> users = new ArrayList<>();
            for (State.User u : state.users.values()) {
                List<Object> devs = new ArrayList<>();
                for (State.Device d : state.activeDevices(u)) {
                    Map<String, Object> approvals = new java.util.LinkedHashMap<>();
                    for (State.Approval a : d.approvals) approvals.put(a.uuid, a.status);
                    devs.add(Json.obj("id", d.id, "uuid", d.uuid, "name", d.name, "approvals", approvals));
                }
                users.add(Json.obj("authy_id", u.id, "phone", u.phone(), "email", u.email, "email_verified", u.emailVerified, "devices", devs,
                        "apps", new ArrayList<>(u.apps.keySet()), "authenticator_tokens", new ArrayList<>(u.authenticatorTokens.keySet())));
            }
            Map<String, Object> registrations = new java.util.TreeMap<>();
            for (State.RegRequest q : state.regRequests.values()) registrations.put(q.id, q.status);
            return Json.obj("users", users, "analytics_records", state.analyticsRecords.size(), "registrations", registrations, "reports", state.reports);
        });
        route("POST", "/admin/registrations/{request_id}/{action}", Auth.NONE, r -> {
            State.RegRequest q = state.regRequests.get(r.p("request_id"));
            if (q == null) throw new Fail(404, "60005", "Registration request not found");
            RegistrationRoutes.decide(state, q, r.p("action").equals("approve"));
            return Json.obj("success", true, "status", q.status);
        });
        route("POST", "/admin/users/{user_id}/add_device_request", Auth.NONE, r -> {
            State.User u = user(r.p("user_id"));
            State.RegRequest q = RegistrationRoutes.newRequest(state, u, "push", "admin-" + State.hex(State.randomBytes(4)), "admin");
            State.AddDeviceRequest a = RegistrationRoutes.addDeviceRequest(state, q, r.f("name") == null ? "New device" : r.f("name"), "127.0.0.1");
            return Json.obj("request_id", a.requestId, "confirmation_token", a.confirmationToken);
        });
        route("GET", "/admin/users/{user_id}/authenticator_tokens", Auth.NONE, r ->
                Json.obj("authenticator_tokens", new ArrayList<>(user(r.p("user_id")).authenticatorTokens.values())));
        // The account's multi-device setting as its owner sets it elsewhere: enable, disable or push_only.
        route("POST", "/admin/users/{user_id}/multidevice/{action}", Auth.NONE, r -> {
            State.User u = user(r.p("user_id"));
            u.multiDevice = !r.p("action").equals("disable");
            u.pushOnly = r.p("action").equals("push_only");
            return Json.obj("success", true, "multidevice_enabled", u.multiDevice, "multidevice_push_only", u.pushOnly);
        });
        route("POST", "/admin/users/{user_id}/devices", Auth.NONE, r -> {
            State.Device d = state.newDevice(user(r.p("user_id")), "admin-" + State.hex(State.randomBytes(4)), r.f("name") == null ? "Other device" : r.f("name"));
            return Json.obj("id", d.id, "name", d.name);
        });
        route("POST", "/admin/users/{user_id}/apps", Auth.NONE, r -> {
            State.App a = state.newApp(user(r.p("user_id")), r.f("name") == null ? "Example App" : r.f("name"));
            return Json.obj("id", a.id, "name", a.name);
        });
        route("POST", "/admin/users/{user_id}/apps/{app_id}/delete", Auth.NONE, r -> {
            if (user(r.p("user_id")).apps.remove(r.p("app_id")) == null) throw new Fail(404, "60005", "App not found");
            return Json.obj("success", true);
        });
        route("POST", "/admin/devices/{device_id}/approval_requests", Auth.NONE, r -> {
            State.Device d = state.devices.get(Integer.parseInt(r.p("device_id")));
            if (d == null || d.deleted) throw new Fail(404, "60005", "Device not found");
            State.Approval a = new State.Approval();
            a.uuid = java.util.UUID.randomUUID().toString();
            a.appId = r.f("app_id") == null ? 0 : Long.parseLong(r.f("app_id"));
            a.message = r.f("message") == null ? "Login request" : r.f("message");
            a.createdAt = System.currentTimeMillis() / 1000;
            a.expiresAt = a.createdAt + Long.parseLong(r.f("ttl") == null ? "86400" : r.f("ttl"));
            for (Map.Entry<String, List<String>> e : r.form.entrySet()) if (e.getKey().startsWith("details[")) a.details.put(e.getKey().substring(8, e.getKey().length() - 1), e.getValue().get(0));
            d.approvals.add(a);
            System.out.println("[stub-server] approval request " + a.uuid + " for device " + d.id + ": " + a.message);
            return Json.obj("uuid", a.uuid);
        });
        route("POST", "/admin/devices/{device_id}/{action}", Auth.NONE, r -> {
            State.Device d = state.devices.get(Integer.parseInt(r.p("device_id")));
            if (d == null) throw new Fail(404, "60005", "Device not found");
            if (r.p("action").equals("rotate_seed")) {
                d.rotationNonce = State.hex(State.randomBytes(16));
                return Json.obj("key_rotation_nonce", d.rotationNonce);
            }
            if (!r.p("action").equals("invalidate")) throw new Fail(404, "60005", "Unknown action");
            d.invalidCode = r.f("code") == null ? "60092" : r.f("code");
            return Json.obj("success", true, "error_code", d.invalidCode);
        });
        route("POST", "/admin/app_enroll_token", Auth.NONE, r -> Json.obj("jwt_token",
                state.issueJwt("app", r.f("name") == null ? "Example App" : r.f("name"), 3600, null)));
        route("GET", "/files/{group}/{item}/{res}", Auth.NONE, r -> new Res(200, "image/png", png(r.p("group") + "/" + r.p("item"), r.p("res"))));
    }

    /** A one-colour square PNG whose colour comes from the name, sized by resolution name. */
    static byte[] png(String name, String res) throws IOException {
        int size = res.contains("xxx") ? 192 : res.contains("xx") ? 144 : res.contains("x") ? 96 : 64;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String color(String name) {
        return String.format("#%06X", (name.hashCode() & 0x7f7f7f) | 0x404040);
    }
}
