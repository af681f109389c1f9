/*
 * STAND-IN for the app's own backend (the REST server behind app/api/CloudApiClient*.kt). The real
 * server can't be had here, so this small in-memory replacement serves the endpoints and fields
 * that the app's code calls, on 127.0.0.1, for the tests, CI and tries by hand. It is not the
 * real service and keeps nothing on disk.
 *
 * Start: StubServer.start() (free port) or StubServer.start(port); read .baseUrl; call .stop().
 * Standalone: java stubs/server/stubserver/StubServer.java [port]   (from the project's root)
 *
 * Replies use the app's envelope {code, msg, data} with the codes of models/enums/ResponseCode.kt.
 * Later calls carry "Authorization: Bearer <token>" from a sign-up or login.
 *
 * Third-party sign-in: the sign-in stand-in's Firebase ID token is any string that contains the
 * account's e-mail address (e.g. "alice@example.com"); the server logs in the account with the
 * first address it finds in the token, creating it when new. A token without one is refused.
 *
 * Verification codes are "mailed" by printing them and keeping them: lastCode(email).
 * Billing: the product list comes from data/products.json; orders are created unpaid and no
 * purchase completes through the server alone. Only a test's own markOrderPaid(orderId) may set
 * one paid; the order callback then grants the membership.
 * Plain data files (business config, campaigns, tasks, app version, bots, short dramas, products)
 * are read from stubs/server/data (or -Dstubserver.data=DIR / env STUB_SERVER_DATA); "{{baseUrl}}"
 * in them is replaced by this server's address.
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public final class StubServer {

    // Codes of models/enums/ResponseCode.kt
    static final int OK = 0, UNAUTHORIZED = 401, FORBIDDEN = 403, NOT_FOUND = 404, CONFLICT = 409,
            SYSTEM_ERROR = 999999, PARAMETER_ERROR = 999997, NOT_IMPLEMENTED = 999996, TOKEN_PARSE_FAILED = 999995,
            USER_EXISTS = 100001, USER_NOT_FOUND = 100002, VERIFICATION_FINGERPRINT_FAILED = 100003,
            UNKNOWN_VERIFICATION_SCENARIO = 100004, LOGIN_FAILED = 100005, NO_PERMISSION = 100013,
            INVALID_SESSION = 110000, FILE_NOT_FOUND = 110002, INVALID_CHUNK = 110003, FILE_ALREADY_UPLOADED = 110004,
            DIRECTORY_ACCESS_DENIED = 110005, INSUFFICIENT_STORAGE = 110006, INVALID_RANGE = 110008,
            SHARE_CODE_NOT_FOUND = 110009, SHARE_LINK_NOT_FOUND = 110010, SHARE_LINK_ERROR_PASSWORD = 110011,
            UPLOAD_PART_NOT_COMPLETED = 110024, DIRECTORY_ALREADY_EXISTS = 110030, FILE_ALREADY_EXISTS = 110031,
            FILE_SHARE_SELF = 110033;
    // ServerArchiveTaskStatus
    static final int TASK_COMPLETED = 21, TASK_FAILED = 101;
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    public final int port;
    public final String baseUrl;
    /** Chunk size handed out by upload sessions; a test may lower it to get several chunks. */
    public volatile int chunkSize = 4 * 1024 * 1024;
    /** Bytes a second at which a download is sent; 0 sends it at once. A test may set it to see a download in progress. */
    public volatile int downloadRate = 0;
    /** Drive quota of every account, in bytes. */
    public volatile long quotaBytes = 10L * 1024 * 1024 * 1024;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dataDir;
    private final boolean logRequests;
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    // state, guarded by lock
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Code> checksums = new HashMap<>();
    private final Map<String, Node> nodes = new LinkedHashMap<>();
    private final Map<String, Blob> blobs = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Object[]> downloads = new HashMap<>();
    private final Map<String, Share> shares = new LinkedHashMap<>();
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final List<Object[]> views = new ArrayList<>();
    private final Map<String, List<Object[]>> searchHistory = new HashMap<>();
    private final List<ArchiveTask> archiveTasks = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> taskCounts = new HashMap<>();
    private final List<Object> received = new ArrayList<>();

    // ---------------------------------------------------------------- start, stop, state for tests

    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port, findDataDir(), Boolean.getBoolean("stubserver.log"));
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        String env = System.getenv("STUB_SERVER_PORT");
        if (env != null && !env.isEmpty()) port = Integer.parseInt(env);
        for (String a : args) if (a.matches("\\d+")) port = Integer.parseInt(a);
        StubServer s = new StubServer(port, findDataDir(), true);
        System.out.println("Stand-in backend listening on " + s.baseUrl + " (data files: " + s.dataDir + ")");
        Thread.currentThread().join();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The verification code last "mailed" to this address, or null. */
    public String lastCode(String email) {
        synchronized (lock) {
            Code c = codes.get(normEmail(email));
            return c == null ? null : c.value;
        }
    }

    /** The id of the account with this address, or null. */
    public String userId(String email) {
        synchronized (lock) {
            User u = usersByEmail.get(normEmail(email));
            return u == null ? null : u.id;
        }
    }

    /** The bytes kept for a drive file, or null. */
    public byte[] fileBytes(String fileId) {
        synchronized (lock) {
            Node n = nodes.get(fileId);
            return n == null || n.blob == null ? null : n.blob.data.clone();
        }
    }

    /** How many reports the stand-in received from this account (channel and share reports). */
    public int reportCount(String email) {
        synchronized (lock) {
            String id = userId(email);
            return (int) received.stream().filter(o -> o instanceof Map && "report".equals(((Map<?, ?>) o).get("kind")) && ((Map<?, ?>) o).get("userId").equals(id)).count();
        }
    }

    /** The id of the last order this account created, or null. */
    public String lastOrderId(String email) {
        synchronized (lock) {
            User u = usersByEmail.get(normEmail(email));
            String last = null;
            for (Order o : orders.values()) if (u != null && o.userId.equals(u.id)) last = o.id;
            return last;
        }
    }

    /** Test-only: marks an order paid, as the store would after a real purchase. */
    public void markOrderPaid(String orderId) {
        synchronized (lock) {
            Order o = orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            o.paid = true;
        }
    }

    /** Test-only: records a third-platform binding (the bind itself happens in Telegram). */
    public void bindThirdPlatform(String email, String platform, String platformUserName) {
        synchronized (lock) {
            User u = usersByEmail.get(normEmail(email));
            if (u == null) throw new IllegalArgumentException("no user " + email);
            u.binds.add(obj("bindId", newId(), "platform", platform, "userId", u.id,
                    "platformUserId", newId(), "platformUserName", platformUserName));
        }
    }

    // ---------------------------------------------------------------- model

    static final class User {
        String id, email, nickname, salt = "", passHash = "", avatarUrl = "";
        long systemAvatarId, createdAt, lastLoginAt, memberStart, memberEnd;
        String membership = "non_member";
        final List<Map<String, Object>> binds = new ArrayList<>();
    }

    static final class Code {
        final String value, email;
        final int scene;
        final long expire;
        int attempts;

        Code(String value, String email, int scene, long expire) {
            this.value = value;
            this.email = email;
            this.scene = scene;
            this.expire = expire;
        }
    }

    static final class Blob {
        final byte[] data;
        final String checksum;

        Blob(byte[] data) {
            this.data = data;
            this.checksum = checksum(data);
        }
    }

    /** A folder or file of a drive space: "u:<userId>", "c:<channelId>" or "s:<userId>:<scene>". */
    static final class Node {
        String id, space, name, parentId = "", trashBatch;
        boolean dir, hidden, trashTop;
        Blob blob;
        long createdAt, updatedAt, deletedAt;

        long size() {
            return blob == null ? 0 : blob.data.length;
        }
    }

    static final class Upload {
        String id, userId, space, parentId, name, checksum, channelId;
        /** The file that completing the session made; a repeated complete answers it again. */
        String fileId;
        long size, expire;
        int chunkSize;
        final TreeMap<Integer, byte[]> chunks = new TreeMap<>();
    }

    static final class Share {
        String id, code, ownerId, password = "", channelId;
        long createdAt, expireAt;
        final List<String> nodeIds = new ArrayList<>();
        final Set<String> verifiedBy = new HashSet<>();
    }

    static final class Channel {
        String id, code, ownerId, name = "", avatar = "", avatarColor = "", description = "", password = "";
        int isPublic = 1, inviteLinkStatus = 1, membershipOnly, requireMembershipToSave;
        long createdAt, updatedAt, latestUploadTime;
        final LinkedHashMap<String, Long> members = new LinkedHashMap<>();
        final Set<String> pinned = new HashSet<>(), muted = new HashSet<>();
        final Map<String, Long> seen = new HashMap<>();
    }

    static final class Conversation {
        String id;
        final Set<String> parties = new HashSet<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    static final class Order {
        String id, userId, productId;
        int payMethod, platform;
        long createdAt;
        boolean paid;
    }

    static final class ArchiveTask {
        String id, userId, archiveFileId, archiveName, dstDirId;
        int status, progress;
        long createdAt;
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static ApiError fail(int code, String msg) {
        return new ApiError(code, msg, null);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // accounts (uc)
        on("POST", "/api/uc/user/captcha_code/send/email", false, this::sendCode);
        on("POST", "/api/uc/user/captcha_code/verify/email", false, this::verifyCode);
        on("POST", "/api/uc/user/signup/email", false, this::signUp);
        on("POST", "/api/uc/user/login/email", false, this::login);
        on("POST", "/api/uc/user/reset_pass/email", false, this::resetPassword);
        on("POST", "/api/uc/user/login/third-party", false, this::thirdPartyLogin);
        on("GET", "/api/uc/user/profile", true, r -> obj("user", userJson(r.user)));
        on("POST", "/api/uc/user/profile/update/nickname", true, this::updateNickname);
        on("POST", "/api/uc/user/profile/update/system_avatar_id", true, r -> {
            r.user.systemAvatarId = r.num(0, "systemAvatarId");
            return null;
        });
        on("POST", "/api/uc/user/deactivate_account", true, this::deactivate);
        on("GET", "/api/uc/third_platform/get_bind_info_list", true, this::bindInfo);
        on("GET", "/api/uc/user/tasks", true, this::tasks);
        on("POST", "/api/uc/user/task/complete", true, this::completeTask);
        on("POST", "/api/uc/feedback", false, this::feedback);
        on("POST", "/api/uc/track/track_event", false, r -> {
            List<Object> events = r.list("events");
            received.add(obj("kind", "events", "userId", r.user == null ? "" : r.user.id, "events", events));
            return obj("accepted", events.size());
        });
        on("GET", "/api/uc/check_app_version", false, r -> data("app_version.json"));
        on("GET", "/api/uc/user/business_config", false, r -> data("business_config.json"));
        on("POST", "/api/uc/campaigns", false, this::campaigns);
        on("GET", "/api/uc/recommend/channel_list", true, this::recommendChannels);
        on("GET", "/api/uc/recommend/short_drama_list", false, r -> data("short_dramas.json"));

        // cloud drive (cd)
        on("GET", "/api/cd/directory/list", true, r -> {
            String sp = space(r.user);
            return listing(sp, dirOf(sp, r.str("dirParentId", "dirId", "parentDirId")), null);
        });
        on("POST", "/api/cd/directory/create", true, r -> obj("dirId", createDir(space(r.user), r).id));
        on("POST", "/api/cd/directory/rename", true, r -> {
            rename(space(r.user), r.str("dirId"), r.str("newName"), true);
            return null;
        });
        on("POST", "/api/cd/directory/move", true, r -> {
            move(space(r.user), r.strs("srcDirIds", "dirIds"), r.str("dstDirId"), true);
            return null;
        });
        on("POST", "/api/cd/directory/delete", true, r -> {
            remove(space(r.user), r.strs("dirIds"), r.bool("force"), true);
            return null;
        });
        on("POST", "/api/cd/file/rename", true, r -> {
            rename(space(r.user), r.str("fileId"), r.str("newName"), false);
            return null;
        });
        on("POST", "/api/cd/file/move", true, r -> {
            move(space(r.user), r.strs("srcFileIds", "fileIds"), r.str("dstDirId"), false);
            return null;
        });
        on("POST", "/api/cd/file/delete", true, r -> {
            remove(space(r.user), r.strs("fileIds"), r.bool("force"), false);
            return null;
        });
        on("GET", "/api/cd/file/detail/{fileId}", true, r -> obj("file", fileJson(readable(r.user, r.param(0)))));
        on("GET", "/api/cd/storage_space", true, r -> {
            long used = used(space(r.user));
            return obj("free", String.valueOf(Math.max(0, quotaBytes - used)), "total", String.valueOf(quotaBytes),
                    "used", String.valueOf(used));
        });
        on("POST", "/api/cd/hide/file", true, this::hide);
        on("GET", "/api/cd/hide/list", true, this::hideList);
        on("GET", "/api/cd/recyclebin/list", true, this::recycleList);
        on("POST", "/api/cd/recyclebin/restore", true, this::recycleRestore);
        on("POST", "/api/cd/recyclebin/delete", true, this::recycleDelete);
        on("POST", "/api/cd/search/query", true, r -> search(r, space(r.user), "cd:" + r.user.id));
        on("GET", "/api/cd/search/history", true, r -> history(r, "cd:" + r.user.id));
        on("POST", "/api/cd/search/history/delete", true, r -> clearHistory(r, "cd:" + r.user.id));
        on("POST", "/api/cd/recent/view/record/file", true, this::recordView);
        on("GET", "/api/cd/recent/view/list", true, this::recentList);
        on("POST", "/api/cd/recent/view/delete", true, this::recentDelete);
        on("POST", "/api/cd/share/create", true, this::shareCreate);
        on("GET", "/api/cd/share/config", false, this::shareConfig);
        on("POST", "/api/cd/share/verify/password", false, this::shareVerify);
        on("GET", "/api/cd/share/{shareId}/view", false, this::shareView);
        on("POST", "/api/cd/share/report", false, r -> report(r));
        on("POST", "/api/cd/file/transfer", true, r -> transfer(r, false));
        on("POST", "/api/cd/directory/transfer", true, r -> transfer(r, true));
        on("POST", "/api/cd/file/transfer/archive", true, this::transferArchive);

        // transfers
        on("POST", "/api/cd/file/upload/session/create", true, this::uploadCreate);
        on("POST", "/api/cd/file/upload/session/upload/{sessionId}/{chunkIndex}", true, this::uploadChunk);
        on("POST", "/api/cd/file/upload/session/complete", true, this::uploadComplete);
        on("POST", "/api/cd/file/upload/session/abort", true, this::uploadAbort);
        on("POST", "/api/cd/file/download/session/create", true, this::downloadCreate);
        on("GET", "/api/cd/file/download/{token}", false, this::downloadGet);
        on("GET", "/api/cd/file/view/{fileId}", false, r -> {
            Node n = nodes.get(r.param(0));
            if (n == null || n.dir) throw fail(FILE_NOT_FOUND, "File not found.");
            return bytes(r, n.blob.data, n.name);
        });
        on("GET", "/doc-view", false, this::docView);
        on("GET", "/static/{name}", false, r -> {
            Path f = dataDir.resolve("static").resolve(r.param(0)).normalize();
            if (!f.startsWith(dataDir.resolve("static")) || !Files.isRegularFile(f)) throw fail(NOT_FOUND, "Resource not found.");
            return bytes(r, Files.readAllBytes(f), f.getFileName().toString());
        });
        on("GET", "/api/cd/archive/preview", true, this::archivePreview);
        on("POST", "/api/cd/archive/extract", true, this::archiveExtract);
        on("GET", "/api/cd/archive/list/task", true, this::archiveTasks);
        on("GET", "/api/cd/videos/index/{fileId}", true, r -> {
            Node n = readable(r.user, r.param(0));
            if (fileType(n.name) != 3) throw fail(PARAMETER_ERROR, "Not a video file.");
            return obj("m3u8Url", baseUrl + "/api/cd/videos/hls/" + n.id + "/index.m3u8");
        });
        on("GET", "/api/cd/videos/hls/{fileId}/index.m3u8", false, r -> {
            Node n = nodes.get(r.param(0));
            if (n == null || n.dir) throw fail(FILE_NOT_FOUND, "File not found.");
            String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:10.0,\n" + baseUrl + "/api/cd/file/view/" + n.id + "\n#EXT-X-ENDLIST\n";
            return Reply.of(200, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
        });
        on("GET", "/api/cd/scanner/image/list", true, this::scannerList);
        on("POST", "/api/cd/scanner/image/scene/{scene}/upload", true, this::scannerUpload);
        on("POST", "/api/cd/scanner/image/delete", true, r -> {
            for (String id : r.strs("fileIds")) {
                Node n = nodes.get(id);
                if (n != null && n.space.startsWith("s:" + r.user.id + ":")) nodes.remove(id);
            }
            return null;
        });

        // channels and messages (msg)
        on("POST", "/api/msg/channel/create", true, this::channelCreate);
        on("POST", "/api/msg/channel/update", true, this::channelUpdate);
        on("POST", "/api/msg/channel/delete", true, this::channelDelete);
        on("POST", "/api/msg/channel/join", true, this::channelJoin);
        on("POST", "/api/msg/channel/leave", true, this::channelLeave);
        on("GET", "/api/msg/channel/list", true, this::channelList);
        on("GET", "/api/msg/channel/detail", true, this::channelDetail);
        on("GET", "/api/msg/channel/members/list", true, this::membersList);
        on("POST", "/api/msg/channel/members/remove", true, this::membersRemove);
        on("GET", "/api/msg/channel/entry", true, this::channelEntry);
        on("POST", "/api/msg/channel/reports", true, r -> report(r));
        on("GET", "/api/msg/channel/share/config", true, this::channelShareConfig);
        on("POST", "/api/msg/channel/share/create", true, this::channelShareCreate);
        on("GET", "/api/msg/channel/share/{channelId}/view", true, this::channelShareView);
        on("POST", "/api/msg/channel/disk_file/upload", true, this::channelAddDiskFiles);
        on("GET", "/api/msg/directory/list", true, r -> {
            Channel c = readableChannel(r.user, findChannel(r));
            c.seen.put(r.user.id, now());
            String sp = cspace(c);
            return listing(sp, dirOf(sp, r.str("dirParentId", "dirId", "parentDirId", "parentId")), channelJson(c, r.user));
        });
        on("POST", "/api/msg/directory/create", true, r -> {
            Channel c = ownedChannel(r.user, findChannel(r));
            Node d = createDir(cspace(c), r);
            return obj("channelId", c.id, "dirParentId", d.parentId, "dirs", List.of(dirJson(d)), "fileId", d.id);
        });
        on("POST", "/api/msg/directory/delete", true, r -> channelEdit(r, (c, sp) -> remove(sp, r.strs("dirIds", "srcDirIds"), true, true)));
        on("POST", "/api/msg/directory/rename", true, r -> channelEdit(r, (c, sp) -> rename(sp, r.str("dirId"), r.str("newName", "dirName"), true)));
        on("POST", "/api/msg/directory/move", true, r -> channelEdit(r, (c, sp) -> move(sp, r.strs("srcDirIds", "dirIds"), r.str("dstDirId"), true)));
        on("POST", "/api/msg/file/delete", true, r -> channelEdit(r, (c, sp) -> remove(sp, r.strs("fileIds", "srcFileIds", "channelFileIds"), true, false)));
        on("POST", "/api/msg/file/rename", true, r -> channelEdit(r, (c, sp) -> rename(sp, r.str("fileId", "channelFileId"), r.str("newName"), false)));
        on("POST", "/api/msg/file/move", true, r -> channelEdit(r, (c, sp) -> move(sp, r.strs("srcFileIds", "fileIds", "channelFileIds"), r.str("dstDirId"), false)));
        on("POST", "/api/msg/directory/transfer", true, r -> transfer(r, true));
        on("POST", "/api/msg/channel/search/query", true, r -> {
            Channel c = readableChannel(r.user, findChannel(r));
            return search(r, cspace(c), "msg:" + r.user.id);
        });
        on("GET", "/api/msg/channel/search/history", true, r -> history(r, "msg:" + r.user.id));
        on("POST", "/api/msg/channel/search/history/delete", true, r -> clearHistory(r, "msg:" + r.user.id));
        on("GET", "/api/msg/bot", true, this::bots);
        on("GET", "/api/msg/message", true, this::messages);
        on("POST", "/api/msg/message", true, this::sendMessage);

        // billing (pc)
        on("GET", "/api/pc/product/list", false, r -> data("products.json"));
        on("POST", "/api/pc/order/create", true, this::orderCreate);
        on("POST", "/api/pc/order/callback", true, this::orderCallback);
        on("GET", "/api/pc/billing_portal", true, r -> obj("billingPortalUrl", baseUrl + "/billing-portal?user=" + r.user.id));
    }

    // ---------------------------------------------------------------- accounts

    private Object sendCode(Req r) {
        String email = email(r.str("email"));
        int scene = (int) r.num(0, "scene");
        User u = usersByEmail.get(email);
        if (scene != 1 && scene != 2) throw fail(UNKNOWN_VERIFICATION_SCENARIO, "Unknown verification scenario.");
        if (scene == 1 && u != null) throw fail(USER_EXISTS, "User already exists. Please sign in.");
        if (scene == 2 && u == null) throw fail(USER_NOT_FOUND, "User does not exist.");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(email, new Code(code, email, scene, now() + 10 * 60_000L));
        System.out.println("[stub-server] verification code for " + email + ": " + code);
        return null;
    }

    private Object verifyCode(Req r) {
        String email = email(r.str("email"));
        Code c = codes.get(email);
        boolean valid = c != null && c.expire > now() && c.attempts < 5 && c.value.equals(r.str("captchaCode", "code"));
        if (c != null && !valid) c.attempts++;
        if (!valid) return obj("checksum", "", "isValid", false);
        codes.remove(email);
        String checksum = token();
        checksums.put(checksum, new Code(checksum, email, c.scene, now() + 30 * 60_000L));
        return obj("checksum", checksum, "isValid", true);
    }

    private void useChecksum(String checksum, String email, int scene) {
        Code c = checksum == null ? null : checksums.get(checksum);
        if (c == null || !c.email.equals(email) || c.scene != scene || c.expire < now())
            throw fail(VERIFICATION_FINGERPRINT_FAILED, "Verification failed; ask for a new code.");
        checksums.remove(checksum);
    }

    private Object signUp(Req r) {
        String email = email(r.str("email"));
        String password = r.str("password");
        if (password == null) throw fail(PARAMETER_ERROR, "Password is required.");
        if (usersByEmail.containsKey(email)) throw fail(USER_EXISTS, "User already exists. Please sign in.");
        useChecksum(r.str("checksum"), email, 1);
        User u = newUser(email);
        setPassword(u, password);
        return loginResult(u);
    }

    private Object login(Req r) {
        String email = email(r.str("email"));
        User u = usersByEmail.get(email);
        if (u == null) throw fail(USER_NOT_FOUND, "User does not exist.");
        String password = r.str("password");
        if (password == null || u.passHash.isEmpty() || !u.passHash.equals(sha256(u.salt + password)))
            throw fail(LOGIN_FAILED, "Incorrect username or password.");
        return loginResult(u);
    }

    private Object resetPassword(Req r) {
        String email = email(r.str("email"));
        User u = usersByEmail.get(email);
        if (u == null) throw fail(USER_NOT_FOUND, "User does not exist.");
        String password = r.str("password");
        if (password == null) throw fail(PARAMETER_ERROR, "Password is required.");
        useChecksum(r.str("checksum"), email, 2);
        setPassword(u, password);
        tokens.values().removeIf(id -> id.equals(u.id));
        return null;
    }

    private Object thirdPartyLogin(Req r) {
        String idToken = r.str("firebaseIdToken", "token", "idToken");
        Matcher m = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}").matcher(idToken == null ? "" : idToken);
        if (!m.find()) throw fail(TOKEN_PARSE_FAILED, "Failed to parse token.");
        String email = normEmail(m.group());
        User u = usersByEmail.get(email);
        if (u == null) u = newUser(email);
        return loginResult(u);
    }

    private Object updateNickname(Req r) {
        String nickname = r.str("nickname");
        if (nickname == null || nickname.trim().isEmpty()) throw fail(PARAMETER_ERROR, "Nickname is required.");
        r.user.nickname = nickname.trim();
        return null;
    }

    private Object deactivate(Req r) {
        User u = r.user;
        for (Channel c : new ArrayList<>(channels.values())) {
            if (c.ownerId.equals(u.id)) deleteChannel(c);
            else c.members.remove(u.id);
        }
        nodes.values().removeIf(n -> n.space.equals(space(u)) || n.space.startsWith("s:" + u.id + ":"));
        shares.values().removeIf(s -> s.ownerId.equals(u.id));
        tokens.values().removeIf(id -> id.equals(u.id));
        views.removeIf(v -> v[1].equals(u.id));
        users.remove(u.id);
        usersByEmail.remove(u.email);
        return null;
    }

    private Object bindInfo(Req r) {
        String platform = r.str("platform");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : r.user.binds) if (platform == null || platform.equals(b.get("platform"))) out.add(b);
        return obj("bindInfo", out);
    }

    private User newUser(String email) {
        User u = new User();
        u.id = String.valueOf(10001 + users.size() + random.nextInt(1000) * 100000L);
        while (users.containsKey(u.id)) u.id = String.valueOf(Long.parseLong(u.id) + 1);
        u.email = email;
        u.nickname = email.substring(0, email.indexOf('@'));
        u.createdAt = now();
        users.put(u.id, u);
        usersByEmail.put(email, u);
        return u;
    }

    private void setPassword(User u, String password) {
        u.salt = token().substring(0, 16);
        u.passHash = sha256(u.salt + password);
    }

    private Map<String, Object> loginResult(User u) {
        u.lastLoginAt = now();
        String t = token();
        tokens.put(t, u.id);
        return obj("token", t, "User", userJson(u));
    }

    private Map<String, Object> userJson(User u) {
        boolean member = !"non_member".equals(u.membership) && u.memberEnd > now();
        String code = member ? u.membership : "non_member";
        return obj("id", u.id, "email", u.email, "maskedEmail", mask(u.email), "nickname", u.nickname,
                "maskedNickname", mask(u.nickname), "phone", "", "maskedPhone", "", "notes", "",
                "avatarUrl", u.avatarUrl, "systemAvatarId", u.systemAvatarId,
                "createdAt", iso(u.createdAt), "lastLoginAt", iso(u.lastLoginAt == 0 ? u.createdAt : u.lastLoginAt),
                "membership", obj("id", member ? u.id + "-m" : "", "code", code, "name", code, "description", "",
                        "startAt", member ? iso(u.memberStart) : "", "endAt", member ? iso(u.memberEnd) : "", "bundles", List.of()),
                "roles", List.of(obj("name", member ? "member" : "normal user", "roleType", member ? 2 : 1)),
                "affiliate", obj("code", "", "name", "", "level", 0, "parentAffiliateUid", ""));
    }

    private Map<String, Object> shareUserJson(User u) {
        if (u == null) return obj();
        return obj("id", u.id, "nickname", u.nickname, "maskedNickname", mask(u.nickname), "email", mask(u.email),
                "maskedEmail", mask(u.email), "avatarUrl", u.avatarUrl, "systemAvatarId", u.systemAvatarId, "phone", "",
                "notes", "", "createdAt", iso(u.createdAt), "lastLoginAt", iso(u.lastLoginAt), "group", obj("id", "", "name", ""));
    }

    // ---------------------------------------------------------------- tasks, config, feedback

    private Object tasks(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object o : asList(data("tasks.json"))) {
            Map<String, Object> t = new LinkedHashMap<>(asMap(o));
            int type = (int) toLong(t.get("taskType"), 0);
            long max = toLong(t.get("maxPerDay"), 1);
            int done = taskCounts.getOrDefault(taskKey(r.user, type), 0);
            t.put("completedCount", done);
            t.put("isCompleted", done >= max);
            out.add(t);
        }
        return out;
    }

    private Object completeTask(Req r) {
        String key = r.str("taskKey", "taskType");
        for (Object o : asList(data("tasks.json"))) {
            Map<String, Object> t = asMap(o);
            String type = text(t.get("taskType"));
            if (!type.equals(key) && !text(t.get("name")).equals(key)) continue;
            String k = taskKey(r.user, Integer.parseInt(type));
            int done = taskCounts.getOrDefault(k, 0);
            if (done >= toLong(t.get("maxPerDay"), 1)) throw fail(CONFLICT, "Task already completed today.");
            taskCounts.put(k, done + 1);
            return null;
        }
        throw fail(NOT_FOUND, "No such task: " + key);
    }

    private static String taskKey(User u, int type) {
        return u.id + "|" + type + "|" + LocalDate.now(ZoneOffset.UTC);
    }

    private Object campaigns(Req r) {
        Set<String> screens = new HashSet<>();
        for (Object c : r.list("configs")) screens.add(text(asMap(c).get("screenName")).toLowerCase(Locale.ROOT));
        List<Object> out = new ArrayList<>();
        for (Object o : asList(data("campaigns.json")))
            if (screens.isEmpty() || screens.contains(text(asMap(o).get("screenName")).toLowerCase(Locale.ROOT))) out.add(o);
        return out;
    }

    private Object feedback(Req r) {
        Map<String, Object> f = obj("kind", "feedback", "userId", r.user == null ? "" : r.user.id);
        List<Object> images = new ArrayList<>();
        for (Part p : r.parts()) {
            if (p.filename != null) images.add(obj("name", p.filename, "size", p.data.length));
            else f.put(p.name, new String(p.data, StandardCharsets.UTF_8));
        }
        for (String k : List.of("scene", "content", "email")) if (!f.containsKey(k) && r.str(k) != null) f.put(k, r.str(k));
        if (text(f.get("content")).trim().isEmpty()) throw fail(PARAMETER_ERROR, "Feedback content is required.");
        f.put("images", images);
        received.add(f);
        return null;
    }

    private Object report(Req r) {
        received.add(obj("kind", "report", "userId", r.user == null ? "" : r.user.id, "report", r.json()));
        return null;
    }

    // ---------------------------------------------------------------- drive

    private static String space(User u) {
        return "u:" + u.id;
    }

    private static String cspace(Channel c) {
        return "c:" + c.id;
    }

    private static boolean isRoot(String id) {
        return id == null || id.isEmpty() || id.equals("0") || id.equals("/") || id.equals("root");
    }

    private Node live(String space, String id) {
        Node n = id == null ? null : nodes.get(id);
        return n != null && n.space.equals(space) && n.deletedAt == 0 ? n : null;
    }

    /** The folder with this id in the space, or null for the root. */
    private Node dirOf(String space, String id) {
        if (isRoot(id)) return null;
        Node n = live(space, id);
        if (n == null || !n.dir) throw fail(FILE_NOT_FOUND, "Folder not found.");
        return n;
    }

    private static String idOf(Node dir) {
        return dir == null ? "" : dir.id;
    }

    private List<Node> children(String space, String parentId, boolean withHidden) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes.values())
            if (n.space.equals(space) && n.parentId.equals(parentId) && n.deletedAt == 0 && (withHidden || !n.hidden)) out.add(n);
        out.sort(Comparator.comparing((Node n) -> !n.dir).thenComparing(n -> n.name.toLowerCase(Locale.ROOT)));
        return out;
    }

    /** The node and everything below it, trashed or not. */
    private List<Node> subtree(Node top) {
        List<Node> out = new ArrayList<>();
        out.add(top);
        for (int i = 0; i < out.size(); i++) {
            Node d = out.get(i);
            if (d.dir) for (Node n : nodes.values()) if (n.space.equals(d.space) && n.parentId.equals(d.id)) out.add(n);
        }
        return out;
    }

    private boolean isInside(Node n, String ancestorId) {
        for (Node p = n; p != null; p = p.parentId.isEmpty() ? null : nodes.get(p.parentId))
            if (p.id.equals(ancestorId)) return true;
        return false;
    }

    private String path(Node n) {
        StringBuilder sb = new StringBuilder();
        for (Node p = n; p != null; p = p.parentId.isEmpty() ? null : nodes.get(p.parentId)) sb.insert(0, "/" + p.name);
        return sb.toString();
    }

    private Node sibling(String space, String parentId, String name) {
        for (Node n : nodes.values())
            if (n.space.equals(space) && n.parentId.equals(parentId) && n.deletedAt == 0 && n.name.equalsIgnoreCase(name)) return n;
        return null;
    }

    private String uniqueName(String space, String parentId, String name) {
        if (sibling(space, parentId, name) == null) return name;
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        for (int k = 1; ; k++) {
            String candidate = base + " (" + k + ")" + ext;
            if (sibling(space, parentId, candidate) == null) return candidate;
        }
    }

    private static String checkName(String name) {
        if (name == null || name.trim().isEmpty() || name.contains("/") || name.contains("\\"))
            throw fail(PARAMETER_ERROR, "Invalid name.");
        return name.trim();
    }

    private Node newNode(String space, String parentId, String name, boolean dir, Blob blob) {
        Node n = new Node();
        n.id = newId();
        n.space = space;
        n.parentId = parentId;
        n.name = name;
        n.dir = dir;
        n.blob = blob;
        n.createdAt = n.updatedAt = now();
        nodes.put(n.id, n);
        touch(parentId);
        if (space.startsWith("c:") && !dir) {
            Channel c = channels.get(space.substring(2));
            if (c != null) c.latestUploadTime = c.updatedAt = now();
        }
        return n;
    }

    private void touch(String id) {
        Node p = nodes.get(id);
        if (p != null) p.updatedAt = now();
    }

    private Blob blob(byte[] data) {
        Blob b = new Blob(data);
        Blob old = blobs.get(b.checksum);
        if (old != null && old.data.length == data.length) return old;
        blobs.put(b.checksum, b);
        return b;
    }

    private Node createDir(String sp, Req r) {
        String name = checkName(r.str("dirName", "folderName", "name"));
        Node parent = dirOf(sp, r.str("parentDirId", "dirParentId", "parentId"));
        if (sibling(sp, idOf(parent), name) != null) throw fail(DIRECTORY_ALREADY_EXISTS, "The directory already exists.");
        return newNode(sp, idOf(parent), name, true, null);
    }

    private void rename(String sp, String id, String newName, boolean dir) {
        String name = checkName(newName);
        Node n = live(sp, id);
        if (n == null || n.dir != dir) throw fail(FILE_NOT_FOUND, dir ? "Folder not found." : "File not found.");
        // The app's rename dialogs offer a file's name without its last extension and send what is typed:
        // the file keeps its extension (memo.txt renamed to memo2 is memo2.txt; a typed memo2.txt stays so).
        int dot = n.name.lastIndexOf('.');
        if (!dir && dot > 0 && !name.endsWith(n.name.substring(dot))) name += n.name.substring(dot);
        Node other = sibling(sp, n.parentId, name);
        if (other != null && other != n)
            throw fail(dir ? DIRECTORY_ALREADY_EXISTS : FILE_ALREADY_EXISTS, dir ? "The directory already exists." : "The file already exists.");
        n.name = name;
        n.updatedAt = now();
    }

    private void move(String sp, List<String> ids, String dstDirId, boolean dirs) {
        Node dst = dirOf(sp, dstDirId);
        List<Node> moving = new ArrayList<>();
        for (String id : ids) {
            Node n = live(sp, id);
            if (n == null || n.dir != dirs) throw fail(FILE_NOT_FOUND, "Item not found: " + id);
            if (dst != null && isInside(dst, n.id)) throw fail(PARAMETER_ERROR, "A folder cannot move into itself.");
            Node other = sibling(sp, idOf(dst), n.name);
            if (other != null && other != n)
                throw fail(dirs ? DIRECTORY_ALREADY_EXISTS : FILE_ALREADY_EXISTS, "An item named " + n.name + " is already there.");
            moving.add(n);
        }
        for (Node n : moving) {
            touch(n.parentId);
            n.parentId = idOf(dst);
            n.updatedAt = now();
        }
        touch(idOf(dst));
    }

    private void remove(String sp, List<String> ids, boolean force, boolean dirs) {
        List<Node> found = new ArrayList<>();
        for (String id : ids) {
            Node n = live(sp, id);
            if (n == null || n.dir != dirs) throw fail(FILE_NOT_FOUND, "Item not found: " + id);
            found.add(n);
        }
        for (Node n : found) {
            touch(n.parentId);
            if (force || !sp.startsWith("u:")) purge(n);
            else trash(n);
        }
    }

    private void trash(Node top) {
        String batch = newId();
        for (Node n : subtree(top)) {
            if (n.deletedAt != 0) continue;
            n.deletedAt = now();
            n.trashBatch = batch;
        }
        top.trashTop = true;
    }

    private void purge(Node top) {
        for (Node n : subtree(top)) nodes.remove(n.id);
    }

    private long used(String sp) {
        long sum = 0;
        for (Node n : nodes.values()) if (n.space.equals(sp)) sum += n.size();
        return sum;
    }

    private long subtreeSize(Node top) {
        long sum = 0;
        for (Node n : subtree(top)) if (n.deletedAt == 0 || top.deletedAt != 0) sum += n.size();
        return sum;
    }

    /** Copies a node (and what is below it) into another place, renaming on a clash. */
    private Node copy(Node src, String dstSpace, String dstParentId) {
        Node c = newNode(dstSpace, dstParentId, uniqueName(dstSpace, dstParentId, src.name), src.dir, src.blob);
        if (src.dir) for (Node child : children(src.space, src.id, true)) copy(child, dstSpace, c.id);
        return c;
    }

    /** A file the user may read: own drive, or a channel the user is in (or that is public). */
    private Node readable(User u, String id) {
        Node n = id == null ? null : nodes.get(id);
        if (n == null || n.dir || n.deletedAt != 0) throw fail(FILE_NOT_FOUND, "File not found.");
        if (n.space.equals(space(u))) return n;
        if (n.space.startsWith("c:")) {
            Channel c = channels.get(n.space.substring(2));
            if (c != null && (c.members.containsKey(u.id) || c.isPublic == 1)) return n;
        }
        throw fail(DIRECTORY_ACCESS_DENIED, "Access to the file is denied.");
    }

    private Map<String, Object> listing(String sp, Node dir, Map<String, Object> channelInfo) {
        List<Object> dirs = new ArrayList<>(), files = new ArrayList<>();
        for (Node c : children(sp, idOf(dir), false)) {
            if (c.dir) dirs.add(dirJson(c));
            else files.add(fileJson(c));
        }
        Map<String, Object> out = obj("dirParentId", idOf(dir), "dirs", dirs, "files", files);
        if (channelInfo != null) out.put("channelInfo", channelInfo);
        return out;
    }

    private Map<String, Object> fileJson(Node n) {
        String view = "/api/cd/file/view/" + n.id;
        int type = fileType(n.name);
        return obj("id", n.id, "fileId", n.id, "name", n.name, "dirParentId", n.parentId, "path", path(n),
                "size", String.valueOf(n.size()), "type", type, "fileType", type, "isHidden", n.hidden, "duration", 0.0,
                "previewUrl", baseUrl + view, "thumbs", obj("Icon", type == 2 ? view : "", "url1", type == 2 ? baseUrl + view : ""),
                "sourceEnabled", true, "createAt", iso(n.createdAt), "updateAt", iso(n.updatedAt), "queryDate", iso(now()),
                "deleteAt", n.deletedAt == 0 ? "" : iso(n.deletedAt));
    }

    private Map<String, Object> dirJson(Node n) {
        long files = 0, folders = 0;
        for (Node c : children(n.space, n.id, true)) {
            if (c.dir) folders++;
            else files++;
        }
        int level = 0;
        for (Node p = n; !p.parentId.isEmpty() && nodes.containsKey(p.parentId); p = nodes.get(p.parentId)) level++;
        return obj("id", n.id, "name", n.name, "parentId", n.parentId, "path", path(n), "childFileNum", files,
                "childFolderNum", folders, "size", subtreeSize(n), "isHidden", n.hidden, "level", level,
                "createAt", iso(n.createdAt), "updateAt", iso(n.updatedAt), "queryDate", iso(now()),
                "deleteAt", n.deletedAt == 0 ? "" : iso(n.deletedAt));
    }

    private Object hide(Req r) {
        boolean hidden = r.bool("hiddenStatus");
        for (String id : r.strs("fileIds")) {
            Node n = live(space(r.user), id);
            if (n == null) throw fail(FILE_NOT_FOUND, "File not found.");
            n.hidden = hidden;
        }
        return null;
    }

    private Object hideList(Req r) {
        List<Object> all = new ArrayList<>();
        for (Node n : nodes.values())
            if (n.space.equals(space(r.user)) && n.hidden && n.deletedAt == 0 && !n.dir)
                all.add(obj("file", fileJson(n), "hiddenObjectYpe", 1));
        int[] pg = r.page();
        return obj("list", slice(all, pg), "pagePagination", obj("total", String.valueOf(all.size())));
    }

    private Object recycleList(Req r) {
        List<Node> top = new ArrayList<>();
        for (Node n : nodes.values()) if (n.space.equals(space(r.user)) && n.deletedAt != 0 && n.trashTop) top.add(n);
        top.sort(Comparator.comparingLong((Node n) -> -n.deletedAt));
        List<Object> dirs = new ArrayList<>(), files = new ArrayList<>();
        for (Node n : slice(top, r.page())) {
            if (n.dir) dirs.add(dirJson(n));
            else files.add(fileJson(n));
        }
        return obj("dirs", dirs, "files", files, "pagePagination", obj("total", String.valueOf(top.size())));
    }

    private List<Node> trashedTop(Req r) {
        List<String> ids = new ArrayList<>(r.strs("dirIds"));
        ids.addAll(r.strs("fileIds"));
        List<Node> out = new ArrayList<>();
        for (String id : ids) {
            Node n = nodes.get(id);
            if (n == null || !n.space.equals(space(r.user)) || n.deletedAt == 0 || !n.trashTop)
                throw fail(FILE_NOT_FOUND, "Not in the recycle bin: " + id);
            out.add(n);
        }
        return out;
    }

    private Object recycleRestore(Req r) {
        List<String> restored = new ArrayList<>();
        for (Node top : trashedTop(r)) {
            String batch = top.trashBatch;
            if (!top.parentId.isEmpty() && live(top.space, top.parentId) == null) top.parentId = "";
            top.name = uniqueName(top.space, top.parentId, top.name);
            for (Node n : subtree(top)) {
                if (n.deletedAt != 0 && batch.equals(n.trashBatch)) {
                    n.deletedAt = 0;
                    n.trashBatch = null;
                }
            }
            top.trashTop = false;
            touch(top.parentId);
            restored.add(top.id);
        }
        return obj("restored", restored);
    }

    private Object recycleDelete(Req r) {
        List<Node> top = trashedTop(r);
        if (top.isEmpty() && r.strs("dirIds").isEmpty() && r.strs("fileIds").isEmpty())
            for (Node n : nodes.values()) if (n.space.equals(space(r.user)) && n.deletedAt != 0 && n.trashTop) top.add(n);
        for (Node n : top) purge(n);
        return obj("deleted", top.size());
    }

    private Object search(Req r, String sp, String historyKey) {
        String q = r.str("query", "keyword");
        Map<String, Object> filter = asMap(r.json().get("filter"));
        long type = toLong(filter.get("fileType"), -1);
        Map<String, Object> range = asMap(filter.get("timeRange"));
        long from = parseTime(text(range.get("startTime"))), to = parseTime(text(range.get("endTime")));
        if (q != null && !q.trim().isEmpty()) addHistory(historyKey, q.trim());
        List<Node> hits = new ArrayList<>();
        for (Node n : nodes.values()) {
            if (!n.space.equals(sp) || n.deletedAt != 0 || n.hidden) continue;
            if (q != null && !n.name.toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT))) continue;
            if (type == 10 && !n.dir || type > 0 && type != 10 && (n.dir || fileType(n.name) != type)) continue;
            if (from > 0 && n.updatedAt < from || to > 0 && n.updatedAt > to) continue;
            hits.add(n);
        }
        hits.sort(Comparator.comparingLong((Node n) -> -n.updatedAt).thenComparing(n -> n.name));
        List<Object> list = new ArrayList<>();
        for (Node n : slice(hits, r.page()))
            list.add(obj("isDir", n.dir, "dir", n.dir ? dirJson(n) : obj(), "file", n.dir ? obj() : fileJson(n)));
        return obj("list", list, "pagePagination", obj("total", String.valueOf(hits.size())));
    }

    private void addHistory(String key, String query) {
        List<Object[]> h = searchHistory.computeIfAbsent(key, k -> new ArrayList<>());
        h.removeIf(e -> e[1].equals(query));
        h.add(0, new Object[]{newId(), query, now()});
    }

    private Object history(Req r, String key) {
        List<Object> out = new ArrayList<>();
        long limit = r.num(20, "limit", "pageSize");
        for (Object[] e : searchHistory.getOrDefault(key, List.of())) {
            if (out.size() >= limit) break;
            out.add(obj("searchHistoryId", e[0], "searchQuery", e[1], "searchAt", iso((Long) e[2])));
        }
        return obj("history", out);
    }

    private Object clearHistory(Req r, String key) {
        List<Object[]> h = searchHistory.getOrDefault(key, new ArrayList<>());
        List<String> ids = r.strs("searchHistoryIds"), queries = r.strs("searchQuery");
        Map<String, Object> range = asMap(r.json().get("timeRange"));
        long from = parseTime(text(range.get("startTime"))), to = parseTime(text(range.get("endTime")));
        if (ids.isEmpty() && queries.isEmpty() && from <= 0 && to <= 0) h.clear();
        else h.removeIf(e -> ids.contains((String) e[0]) || queries.contains((String) e[1])
                || (from > 0 || to > 0) && (Long) e[2] >= Math.max(from, 0) && (to <= 0 || (Long) e[2] <= to));
        return null;
    }

    private Object recordView(Req r) {
        Node n = readable(r.user, r.str("fileId"));
        views.removeIf(v -> v[1].equals(r.user.id) && v[2].equals(n.id));
        String id = newId();
        views.add(new Object[]{id, r.user.id, n.id, now()});
        return obj("viewId", id);
    }

    private Object recentList(Req r) {
        String channelId = r.str("channelId");
        List<Object> all = new ArrayList<>();
        for (int i = views.size() - 1; i >= 0; i--) {
            Object[] v = views.get(i);
            Node n = nodes.get((String) v[2]);
            if (!v[1].equals(r.user.id) || n == null || n.deletedAt != 0 || n.hidden) continue;
            if (channelId != null && !n.space.equals("c:" + channelId)) continue;
            all.add(obj("viewId", v[0], "viewObjectYpe", 1, "file", fileJson(n)));
        }
        return obj("list", slice(all, r.page()), "pagePagination", obj("total", String.valueOf(all.size())));
    }

    private Object recentDelete(Req r) {
        List<String> ids = r.strs("viewIds");
        views.removeIf(v -> v[1].equals(r.user.id) && (ids.isEmpty() || ids.contains((String) v[0])));
        return null;
    }

    // ---------------------------------------------------------------- shares

    private Object shareCreate(Req r) {
        List<Object> items = r.list("list");
        if (items.isEmpty()) items = r.list("objectsList");
        if (items.isEmpty()) throw fail(PARAMETER_ERROR, "Nothing to share.");
        Share s = new Share();
        for (Object o : items) {
            Map<String, Object> it = asMap(o);
            String id = firstText(it, "objectId", "fileId", "id");
            if (live(space(r.user), id) == null) throw fail(FILE_NOT_FOUND, "Item not found: " + id);
            s.nodeIds.add(id);
        }
        s.id = newId();
        s.code = code(8);
        s.ownerId = r.user.id;
        s.createdAt = now();
        long expire = r.num(-1, "expire", "expirationTime");
        s.expireAt = expire > 0 ? s.createdAt + expire * 1000 : 0;
        if (r.bool("private", "pv")) s.password = code(4).toLowerCase(Locale.ROOT);
        shares.put(s.id, s);
        Node first = nodes.get(s.nodeIds.get(0));
        String title = first.name + (s.nodeIds.size() > 1 ? " and " + (s.nodeIds.size() - 1) + " more" : "");
        String link = baseUrl + "/s/" + s.id;
        String content = "Link: " + link + (s.password.isEmpty() ? "" : "\nPassword: " + s.password) + "\nShare code: " + s.code;
        return obj("shareId", s.id, "link", link, "title", title, "content", content,
                "message", r.user.nickname + " shared \"" + title + "\" with you.\n" + content);
    }

    /** Finds a share by id, share code, or a link or text that holds either. */
    private Share findShare(String... keys) {
        for (String k : keys) {
            if (k == null || k.isEmpty()) continue;
            Share s = shares.get(k);
            if (s != null) return s;
            Matcher m = Pattern.compile("(?:/s/|/c/|shareId=)([A-Za-z0-9]+)").matcher(k);
            if (m.find() && shares.containsKey(m.group(1))) return shares.get(m.group(1));
            for (Share c : shares.values())
                for (String word : k.split("[^A-Za-z0-9]+")) if (word.equalsIgnoreCase(c.code)) return c;
        }
        return null;
    }

    private Share share(Req r) {
        String[] keys = {r.param(0), r.str("shareId"), r.str("security_token"), r.str("message"), r.str("shareCode")};
        Share s = findShare(keys);
        if (s == null) {
            boolean link = false;
            for (String k : keys) link |= k != null && k.startsWith("http");
            throw fail(link ? SHARE_LINK_NOT_FOUND : SHARE_CODE_NOT_FOUND, link ? "Share link not found." : "Share code not found.");
        }
        return s;
    }

    private boolean expired(Share s) {
        return s.expireAt > 0 && s.expireAt < now();
    }

    private boolean unlocked(Share s, Req r) {
        if (s.password.isEmpty()) return true;
        if (r.user != null && (r.user.id.equals(s.ownerId) || s.verifiedBy.contains(r.user.id))) return true;
        return s.password.equalsIgnoreCase(r.str("secret_key", "password", "secretKey"));
    }

    private Object shareConfig(Req r) {
        // hasChannel=y: a code that names no share may be a channel's code (its "Channel id"); the answer then carries the channel.
        Channel coded = findShare(r.str("shareId"), r.str("security_token"), r.str("message"), r.str("shareCode")) == null
                && "y".equals(r.str("hasChannel")) ? channelByCode(r.str("shareId"), r.str("message")) : null;
        if (coded != null)
            return obj("isExpired", false, "requiresPassword", asksPassword(coded, r.user), "password", "",
                    "shareId", "", "shareUser", shareUserJson(users.get(coded.ownerId)), "isToken", true, "channelId", coded.id);
        Share s = share(r);
        String[] keys = {r.str("shareId"), r.str("security_token"), r.str("message")};
        boolean byCode = false;
        for (String k : keys) byCode |= k != null && k.equalsIgnoreCase(s.code);
        return obj("isExpired", expired(s), "remainingTime", s.expireAt == 0 ? null : Math.max(0, (s.expireAt - now()) / 1000),
                "requiresPassword", !unlocked(s, r), "password", "", "shareId", s.id, "shareUser", shareUserJson(users.get(s.ownerId)),
                "isToken", byCode, "channelId", s.channelId);
    }

    private Object shareVerify(Req r) {
        Share s = share(r);
        boolean valid = s.password.isEmpty() || s.password.equalsIgnoreCase(r.str("password"));
        if (valid && r.user != null) s.verifiedBy.add(r.user.id);
        return obj("isValid", valid);
    }

    private Share openShare(Req r) {
        Share s = share(r);
        if (expired(s)) throw fail(SHARE_LINK_NOT_FOUND, "The share has expired.");
        if (!unlocked(s, r)) throw fail(SHARE_LINK_ERROR_PASSWORD, "Password error");
        return s;
    }

    /** Whether the node is one of the share's items or lies below one of them. */
    private boolean inShare(Share s, Node n) {
        if (n == null || n.deletedAt != 0) return false;
        for (String id : s.nodeIds) if (isInside(n, id)) return true;
        return false;
    }

    private Object shareView(Req r) {
        Share s = openShare(r);
        if (s.channelId != null) return obj("directoryList", List.of(), "fileList", List.of());
        String dirId = r.str("dirId", "dirParentId");
        List<Object> dirs = new ArrayList<>(), files = new ArrayList<>();
        List<Node> items = new ArrayList<>();
        if (isRoot(dirId)) {
            for (String id : s.nodeIds) if (nodes.containsKey(id) && nodes.get(id).deletedAt == 0) items.add(nodes.get(id));
        } else {
            Node d = nodes.get(dirId);
            if (!inShare(s, d) || !d.dir) throw fail(FILE_NOT_FOUND, "Folder not found.");
            items = children(d.space, d.id, false);
        }
        for (Node n : items) {
            if (n.dir) dirs.add(dirJson(n));
            else files.add(fileJson(n));
        }
        return obj("directoryList", dirs, "fileList", files);
    }

    /** Saves items of a share, or of a channel, into the caller's drive. */
    private Object transfer(Req r, boolean dirs) {
        List<String> ids = dirs ? r.strs("srcDirIds", "dirIds") : r.strs("srcFileIds", "fileIds");
        List<Node> src = new ArrayList<>();
        String shareId = r.str("shareId");
        if (shareId != null) {
            Share s = openShare(r);
            if (s.ownerId.equals(r.user.id)) throw fail(FILE_SHARE_SELF, "Unable to transfer my own sharing");
            for (String id : ids) {
                Node n = nodes.get(id);
                if (!inShare(s, n) || n.dir != dirs) throw fail(FILE_NOT_FOUND, "Not in this share: " + id);
                src.add(n);
            }
        } else {
            // The app's file transfer names the channel's owner (transferUid), not the channel: the files' space tells it.
            Node first = ids.isEmpty() || r.str("channelId") != null ? null : nodes.get(ids.get(0));
            String cid = first != null && first.space.startsWith("c:") ? first.space.substring(2) : null;
            Channel c = readableChannel(r.user, cid != null && channels.containsKey(cid) ? channels.get(cid) : findChannel(r));
            for (String id : ids) {
                Node n = live(cspace(c), id);
                if (n == null || n.dir != dirs) throw fail(FILE_NOT_FOUND, "Not in this channel: " + id);
                src.add(n);
            }
        }
        return saveInto(r.user, src, r.str("dstDirId"));
    }

    private Map<String, Object> saveInto(User u, List<Node> src, String dstDirId) {
        String sp = space(u);
        Node dst = dirOf(sp, dstDirId);
        long size = 0;
        for (Node n : src) size += subtreeSize(n);
        if (used(sp) + size > quotaBytes) throw fail(INSUFFICIENT_STORAGE, "Storage is insufficient.");
        List<Object> dirs = new ArrayList<>(), files = new ArrayList<>();
        for (Node n : src) {
            Node c = copy(n, sp, idOf(dst));
            if (c.dir) dirs.add(dirJson(c));
            else files.add(fileJson(c));
        }
        return obj("dirParentId", idOf(dst), "dirs", dirs, "files", files);
    }

    /** Saves channel files into the caller's drive and unpacks the zip archives among them. */
    private Object transferArchive(Req r) {
        Channel c = readableChannel(r.user, findChannel(r));
        List<String> ids = new ArrayList<>(r.strs("srcFileIds", "fileIds", "channelFileIds"));
        for (String one : new String[]{r.str("fileId"), r.str("channelFileId"), r.str("archiveFileIdDotExt")})
            if (one != null) ids.add(one.contains(".") && !nodes.containsKey(one) ? one.substring(0, one.indexOf('.')) : one);
        List<Node> src = new ArrayList<>();
        for (String id : ids) {
            Node n = live(cspace(c), id);
            if (n == null || n.dir) throw fail(FILE_NOT_FOUND, "Not in this channel: " + id);
            src.add(n);
        }
        Map<String, Object> out = saveInto(r.user, src, r.str("dstDirId"));
        List<Object> tasks = new ArrayList<>();
        for (Object f : asList(out.get("files"))) {
            Node saved = nodes.get(text(asMap(f).get("id")));
            if (saved.name.toLowerCase(Locale.ROOT).endsWith(".zip"))
                tasks.add(extract(r.user, saved, saved.parentId, null).id);
        }
        out.put("archiveTaskIds", tasks);
        return out;
    }

    // ---------------------------------------------------------------- uploads and downloads

    private Object uploadCreate(Req r) {
        String chId = r.str("chId", "groupId");
        String sp, parent;
        if (chId != null) {
            Channel c = channels.get(chId);
            if (c == null || !c.members.containsKey(r.user.id)) throw fail(NO_PERMISSION, "Not a member of this channel.");
            sp = cspace(c);
            parent = idOf(dirOf(sp, r.str("chDirId", "directoryId")));
        } else {
            sp = space(r.user);
            parent = idOf(dirOf(sp, r.str("parentDirId", "typeReference")));
        }
        String name = checkName(r.str("fileName"));
        long size = r.num(-1, "fileSize");
        if (size < 0) throw fail(PARAMETER_ERROR, "fileSize is required.");
        if (chId == null && used(sp) + size > quotaBytes) throw fail(INSUFFICIENT_STORAGE, "Storage is insufficient.");
        String checksum = r.str("checksum", "md5");
        Blob known = checksum == null ? null : blobs.get(checksum.toLowerCase(Locale.ROOT));
        if (known != null && known.data.length == size) {
            Node n = newNode(sp, parent, uniqueName(sp, parent, name), false, known);
            throw new ApiError(FILE_ALREADY_UPLOADED, "File has already been uploaded.",
                    obj("sessionId", "", "chunkSize", 0, "expire", "", "uploadUrl", "", "file", fileJson(n)));
        }
        Upload up = new Upload();
        up.id = newId();
        up.userId = r.user.id;
        up.space = sp;
        up.channelId = chId;
        up.parentId = parent;
        up.name = name;
        up.size = size;
        up.checksum = checksum == null ? null : checksum.toLowerCase(Locale.ROOT);
        up.chunkSize = chunkSize;
        up.expire = now() + DAY;
        uploads.put(up.id, up);
        return obj("sessionId", up.id, "chunkSize", up.chunkSize, "expire", iso(up.expire),
                "uploadUrl", baseUrl + "/api/cd/file/upload/session/upload/" + up.id, "file", obj());
    }

    private Upload session(Req r, String id) {
        Upload up = id == null ? null : uploads.get(id);
        if (up == null || !up.userId.equals(r.user.id) || up.expire < now()) throw fail(INVALID_SESSION, "Session expired or invalid.");
        return up;
    }

    private Object uploadChunk(Req r) {
        Upload up = session(r, r.param(0));
        if (up.fileId != null) throw fail(INVALID_SESSION, "Session already completed.");
        int index;
        try {
            index = Integer.parseInt(r.param(1));
        } catch (NumberFormatException e) {
            throw fail(INVALID_CHUNK, "Invalid file chunk.");
        }
        long start = (long) index * up.chunkSize;
        long expected = Math.min(up.chunkSize, up.size - start);
        if (index < 0 || start >= up.size || r.body.length != expected)
            throw fail(INVALID_CHUNK, "Invalid file chunk: index " + index + ", " + r.body.length + " bytes, expected " + expected);
        up.chunks.put(index, r.body);
        return null;
    }

    private Object uploadComplete(Req r) {
        Upload up = session(r, r.str("sessionId"));
        // The app may complete a session more than once (each last chunk to finish starts the merge).
        if (up.fileId != null && nodes.get(up.fileId) != null) return obj("file", fileJson(nodes.get(up.fileId)));
        int count = (int) ((up.size + up.chunkSize - 1) / up.chunkSize);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            byte[] c = up.chunks.get(i);
            if (c == null) throw fail(UPLOAD_PART_NOT_COMPLETED, "Upload part not completed: chunk " + i);
            all.write(c, 0, c.length);
        }
        byte[] data = all.toByteArray();
        if (up.checksum != null && !up.checksum.isEmpty() && !up.checksum.equals(checksum(data)))
            throw fail(INVALID_CHUNK, "The checksum does not match the uploaded bytes.");
        up.chunks.clear();
        String parent = up.parentId.isEmpty() || live(up.space, up.parentId) != null ? up.parentId : "";
        Node n = newNode(up.space, parent, uniqueName(up.space, parent, up.name), false, blob(data));
        up.fileId = n.id;
        return obj("file", fileJson(n));
    }

    private Object uploadAbort(Req r) {
        List<String> gone = new ArrayList<>();
        for (String id : r.strs("sessionIds")) {
            Upload up = uploads.get(id);
            if (up != null && up.userId.equals(r.user.id)) {
                uploads.remove(id);
                gone.add(id);
            }
        }
        return obj("sessionIds", gone);
    }

    private Object downloadCreate(Req r) {
        Node n = readable(r.user, r.str("fileId"));
        String t = token();
        long expire = now() + 6 * HOUR;
        downloads.put(t, new Object[]{n.id, expire});
        return obj("url", baseUrl + "/api/cd/file/download/" + t + "?expire=" + expire);
    }

    private Object downloadGet(Req r) {
        Object[] d = downloads.get(r.param(0));
        if (d == null || (Long) d[1] < now())
            return Reply.json(403, envelope(INVALID_SESSION, "Session expired or invalid.", null));
        Node n = nodes.get((String) d[0]);
        if (n == null || n.dir) throw fail(FILE_NOT_FOUND, "File not found.");
        Reply reply = bytes(r, n.blob.data, n.name);
        reply.rate = downloadRate;
        return reply;
    }

    /** Sends bytes, honouring a single "Range: bytes=..." request with 206. */
    private static Reply bytes(Req r, byte[] data, String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) type = "application/octet-stream";
        String range = r.headers.getFirst("Range");
        Reply reply;
        if (range == null || !range.startsWith("bytes=")) {
            reply = Reply.of(200, type, data);
        } else {
            long len = data.length, from, to;
            Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
            if (!m.matches() || m.group(1).isEmpty() && m.group(2).isEmpty()) {
                from = len;
                to = -1;
            } else if (m.group(1).isEmpty()) {
                from = Math.max(0, len - Long.parseLong(m.group(2)));
                to = len - 1;
            } else {
                from = Long.parseLong(m.group(1));
                to = m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(m.group(2)));
            }
            if (from >= len || to < from) {
                reply = Reply.of(416, "text/plain", new byte[0]);
                reply.headers.put("Content-Range", "bytes */" + len);
                return reply;
            }
            byte[] part = new byte[(int) (to - from + 1)];
            System.arraycopy(data, (int) from, part, 0, part.length);
            reply = Reply.of(206, type, part);
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("Content-Disposition", "inline; filename=\"" + name.replace("\"", "") + "\"");
        return reply;
    }

    private Object docView(Req r) {
        Node n = nodes.get(r.str("id"));
        if (n == null || n.dir) throw fail(FILE_NOT_FOUND, "File not found.");
        String url = baseUrl + "/api/cd/file/view/" + n.id, title = n.name.replace("<", "&lt;");
        String body = fileType(n.name) == 2 ? "<img style=\"max-width:100%\" src=\"" + url + "\">"
                : "<iframe style=\"width:100%;height:90vh;border:0\" src=\"" + url + "\"></iframe><p><a href=\"" + url + "\">" + title + "</a></p>";
        String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return Reply.of(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- archives

    /** The entries of a zip: path to bytes, null for a folder. Throws ZipException when encrypted. */
    private static LinkedHashMap<String, byte[]> unzip(byte[] data) throws IOException {
        LinkedHashMap<String, byte[]> out = new LinkedHashMap<>();
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String p = e.getName().replace('\\', '/');
                while (p.startsWith("/")) p = p.substring(1);
                if (p.isEmpty() || p.contains("../")) continue;
                out.put(e.isDirectory() ? p.replaceAll("/+$", "") : p, e.isDirectory() ? null : zin.readAllBytes());
            }
        }
        if (out.isEmpty() && !(data.length >= 4 && data[0] == 'P' && data[1] == 'K')) throw new IOException("not a zip archive");
        return out;
    }

    private Node archive(User u, String idDotExt) {
        String id = idDotExt;
        if (id != null && !nodes.containsKey(id) && id.contains(".")) id = id.substring(0, id.indexOf('.'));
        return readable(u, id);
    }

    private Object archivePreview(Req r) {
        Node n = archive(r.user, r.str("archiveFileIdDotExt", "fileId"));
        LinkedHashMap<String, byte[]> entries;
        try {
            entries = unzip(n.blob.data);
        } catch (ZipException e) {
            if (String.valueOf(e.getMessage()).contains("encrypted")) return obj("dirs", List.of(), "files", List.of(), "isEncrypted", true);
            throw fail(PARAMETER_ERROR, "Only zip archives can be opened here.");
        } catch (IOException e) {
            throw fail(PARAMETER_ERROR, "Only zip archives can be opened here.");
        }
        Map<String, Object> root = obj("dirName", "", "dirs", new ArrayList<>(), "files", new ArrayList<>());
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            String[] parts = e.getKey().split("/");
            Map<String, Object> d = root;
            int dirDepth = e.getValue() == null ? parts.length : parts.length - 1;
            for (int i = 0; i < dirDepth; i++) d = subDir(d, parts[i]);
            if (e.getValue() != null)
                asList(d.get("files")).add(obj("fileName", parts[parts.length - 1], "fileSize", String.valueOf(e.getValue().length),
                        "lastModifiedAt", iso(n.updatedAt)));
        }
        return obj("dirs", root.get("dirs"), "files", root.get("files"), "isEncrypted", false);
    }

    private static Map<String, Object> subDir(Map<String, Object> d, String name) {
        for (Object o : asList(d.get("dirs"))) if (name.equals(asMap(o).get("dirName"))) return asMap(o);
        Map<String, Object> c = obj("dirName", name, "dirs", new ArrayList<>(), "files", new ArrayList<>());
        asList(d.get("dirs")).add(c);
        return c;
    }

    private Object archiveExtract(Req r) {
        List<Object> tasks = new ArrayList<>();
        for (Object o : r.list("tasksParams")) {
            Map<String, Object> p = asMap(o);
            String idDotExt = firstText(p, "archiveFileIdDotExt", "fileId");
            Node n = archive(r.user, idDotExt);
            String dst = firstText(p, "dirId", "dstDirId");
            ArchiveTask t = extract(r.user, n, isRoot(dst) ? n.parentId : dst, firstText(p, "password"));
            tasks.add(obj("archiveFileIdDotExt", idDotExt, "taskId", t.id));
        }
        if (tasks.isEmpty()) throw fail(PARAMETER_ERROR, "No archive given.");
        return obj("tasks", tasks);
    }

    /** Unpacks a zip into a new folder named after it, inside dstDirId of the user's drive. */
    private ArchiveTask extract(User u, Node archive, String dstDirId, String password) {
        ArchiveTask t = new ArchiveTask();
        t.id = newId();
        t.userId = u.id;
        t.archiveFileId = archive.id;
        t.archiveName = archive.name;
        t.createdAt = now();
        t.status = TASK_FAILED;
        archiveTasks.add(t);
        String sp = space(u);
        Node dst = isRoot(dstDirId) || live(sp, dstDirId) == null || !live(sp, dstDirId).dir ? null : live(sp, dstDirId);
        t.dstDirId = idOf(dst);
        LinkedHashMap<String, byte[]> entries;
        try {
            entries = unzip(archive.blob.data);
        } catch (IOException e) {
            return t;
        }
        long size = 0;
        for (byte[] b : entries.values()) size += b == null ? 0 : b.length;
        if (used(sp) + size > quotaBytes) return t;
        String base = archive.name.contains(".") ? archive.name.substring(0, archive.name.lastIndexOf('.')) : archive.name;
        Node top = newNode(sp, idOf(dst), uniqueName(sp, idOf(dst), base), true, null);
        Map<String, Node> made = new HashMap<>();
        made.put("", top);
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            String[] parts = e.getKey().split("/");
            Node d = top;
            StringBuilder at = new StringBuilder();
            int dirDepth = e.getValue() == null ? parts.length : parts.length - 1;
            for (int i = 0; i < dirDepth; i++) {
                at.append('/').append(parts[i]);
                Node sub = made.get(at.toString());
                if (sub == null) made.put(at.toString(), sub = newNode(sp, d.id, parts[i], true, null));
                d = sub;
            }
            if (e.getValue() != null) newNode(sp, d.id, uniqueName(sp, d.id, parts[parts.length - 1]), false, blob(e.getValue()));
        }
        t.dstDirId = top.id;
        t.status = TASK_COMPLETED;
        t.progress = 100;
        return t;
    }

    private Object archiveTasks(Req r) {
        List<Object> all = new ArrayList<>();
        for (int i = archiveTasks.size() - 1; i >= 0; i--) {
            ArchiveTask t = archiveTasks.get(i);
            if (!t.userId.equals(r.user.id)) continue;
            all.add(obj("taskId", t.id, "archiveFileId", t.archiveFileId, "archiveFileName", t.archiveName, "dstDirId", t.dstDirId,
                    "taskStatus", t.status, "taskType", 1, "progress", t.progress, "createTime", iso(t.createdAt)));
        }
        return obj("tasks", slice(all, r.page()), "pagePagination", obj("total", String.valueOf(all.size())));
    }

    // ---------------------------------------------------------------- scanner and signature images

    private Object scannerUpload(Req r) {
        String scene = r.param(0);
        Part image = null;
        for (Part p : r.parts()) if (p.filename != null && (image == null || "image".equals(p.name))) image = p;
        byte[] data = image != null ? image.data : r.body;
        if (data.length == 0) throw fail(PARAMETER_ERROR, "No image was sent.");
        String sp = "s:" + r.user.id + ":" + scene;
        String name = image != null && !image.filename.isEmpty() ? image.filename : "image-" + now() + ".png";
        Node n = newNode(sp, "", uniqueName(sp, "", name), false, blob(data));
        return imageJson(n);
    }

    private Map<String, Object> imageJson(Node n) {
        return obj("fileId", n.id, "fileName", n.name, "fileSize", String.valueOf(n.size()), "uploadAt", iso(n.createdAt),
                "url", baseUrl + "/api/cd/file/view/" + n.id);
    }

    private Object scannerList(Req r) {
        String scene = r.str("scene");
        String prefix = "s:" + r.user.id + ":" + (scene == null ? "" : scene);
        List<Node> all = new ArrayList<>();
        for (Node n : nodes.values())
            if (scene == null ? n.space.startsWith(prefix) : n.space.equals(prefix)) all.add(n);
        all.sort(Comparator.comparingLong((Node n) -> -n.createdAt));
        List<Object> images = new ArrayList<>();
        for (Node n : slice(all, r.page())) images.add(imageJson(n));
        return obj("images", images);
    }

    // ---------------------------------------------------------------- channels

    private Channel findChannel(Req r) {
        List<String> keys = new ArrayList<>();
        for (String k : new String[]{"channelId", "id", "groupId", "chId", "shareId"}) if (r.str(k) != null) keys.add(r.str(k));
        keys.addAll(r.strs("channelIds"));
        for (String k : keys) {
            if (channels.containsKey(k)) return channels.get(k);
            Channel coded = channelByCode(k);
            if (coded != null) return coded;
            Share s = findShare(k);
            if (s != null && s.channelId != null && channels.containsKey(s.channelId)) return channels.get(s.channelId);
        }
        throw fail(NOT_FOUND, keys.isEmpty() ? "channelId is required." : "Channel not found.");
    }

    /** The channel whose code is one of [keys], or null. */
    private Channel channelByCode(String... keys) {
        for (String k : keys)
            for (Channel c : channels.values()) if (c.code.equalsIgnoreCase(k)) return c;
        return null;
    }

    /** Whether [u] (null: nobody signed in) must give the channel's password to join it. */
    private static boolean asksPassword(Channel c, User u) {
        return (u == null || !c.members.containsKey(u.id)) && !c.password.isEmpty();
    }

    private static Channel readableChannel(User u, Channel c) {
        if (!c.members.containsKey(u.id) && c.isPublic != 1) throw fail(NO_PERMISSION, "Not a member of this channel.");
        return c;
    }

    private static Channel ownedChannel(User u, Channel c) {
        if (!c.ownerId.equals(u.id)) throw fail(NO_PERMISSION, "Only the channel's owner may do this.");
        return c;
    }

    interface ChannelEdit {
        void apply(Channel c, String space);
    }

    private Object channelEdit(Req r, ChannelEdit edit) {
        Channel c = ownedChannel(r.user, findChannel(r));
        edit.apply(c, cspace(c));
        c.updatedAt = now();
        return obj("channelId", c.id, "channel", channelJson(c, r.user));
    }

    private Map<String, Object> channelJson(Channel c, User viewer) {
        String uid = viewer == null ? "" : viewer.id;
        boolean owner = c.ownerId.equals(uid);
        int unread = 0;
        long seen = c.seen.getOrDefault(uid, c.members.getOrDefault(uid, Long.MAX_VALUE));
        for (Node n : nodes.values()) if (n.space.equals(cspace(c)) && !n.dir && n.deletedAt == 0 && n.createdAt > seen) unread++;
        return obj("id", c.id, "channelName", c.name, "channelAvatar", c.avatar, "channelAvatarColor", c.avatarColor,
                "channelDescription", c.description, "channelCode", c.code, "isPublic", c.isPublic,
                "inviteLinkStatus", c.inviteLinkStatus, "membershipOnly", c.membershipOnly,
                "requireMembershipToSave", c.requireMembershipToSave, "isOwner", owner ? 1 : 0,
                "isPin", c.pinned.contains(uid) ? 1 : 0, "isMute", c.muted.contains(uid) ? 1 : 0,
                "channelUrl", baseUrl + "/c/" + c.code, "accessPassword", owner ? c.password : "",
                "members", String.valueOf(c.members.size()),
                "latestUploadTime", c.latestUploadTime == 0 ? "" : iso(c.latestUploadTime),
                "createdAt", iso(c.createdAt), "updatedAt", iso(c.updatedAt), "unreadCount", unread,
                "groupLeaderId", c.ownerId, "isInChannel", c.members.containsKey(uid));
    }

    private Object channelCreate(Req r) {
        Channel c = new Channel();
        c.name = checkName(r.str("channelName", "nickname", "name"));
        c.id = newId();
        c.code = code(8);
        c.ownerId = r.user.id;
        c.createdAt = c.updatedAt = now();
        applySettings(c, r);
        c.members.put(r.user.id, now());
        channels.put(c.id, c);
        return obj("channel", channelJson(c, r.user), "channelId", c.id, "isInChannel", true);
    }

    private void applySettings(Channel c, Req r) {
        if (r.str("channelAvatar") != null) c.avatar = r.str("channelAvatar");
        if (r.str("channelAvatarColor", "channelAvatarDefault") != null) c.avatarColor = r.str("channelAvatarColor", "channelAvatarDefault");
        if (r.has("channelDescription")) c.description = r.str0("channelDescription");
        if (r.has("password")) c.password = r.str0("password");
        c.isPublic = (int) r.num(c.isPublic, "isPublic");
        c.inviteLinkStatus = (int) r.num(c.inviteLinkStatus, "inviteLinkStatus");
        c.membershipOnly = (int) r.num(c.membershipOnly, "membershipOnly");
        c.requireMembershipToSave = (int) r.num(c.requireMembershipToSave, "requireMembershipToSave");
    }

    private Object channelUpdate(Req r) {
        Channel c = findChannel(r);
        String uid = r.user.id;
        if (!c.members.containsKey(uid)) throw fail(NO_PERMISSION, "Not a member of this channel.");
        if (r.has("isPin")) {
            if (r.num(0, "isPin") == 1) c.pinned.add(uid);
            else c.pinned.remove(uid);
        }
        if (r.has("isMute")) {
            if (r.num(0, "isMute") == 1) c.muted.add(uid);
            else c.muted.remove(uid);
        }
        boolean settings = false;
        for (String k : new String[]{"channelName", "nickname", "channelAvatar", "channelAvatarColor", "channelAvatarDefault",
                "channelDescription", "password", "isPublic", "inviteLinkStatus", "membershipOnly", "requireMembershipToSave"})
            settings |= r.has(k);
        if (settings) {
            ownedChannel(r.user, c);
            String name = r.str("channelName", "nickname");
            if (name != null) c.name = checkName(name);
            applySettings(c, r);
            c.updatedAt = now();
        }
        return obj("channel", channelJson(c, r.user), "channelId", c.id);
    }

    private void deleteChannel(Channel c) {
        nodes.values().removeIf(n -> n.space.equals(cspace(c)));
        shares.values().removeIf(s -> c.id.equals(s.channelId));
        channels.remove(c.id);
    }

    private Object channelDelete(Req r) {
        Channel c = ownedChannel(r.user, findChannel(r));
        deleteChannel(c);
        return obj("channelId", c.id);
    }

    private Object channelJoin(Req r) {
        Channel c = findChannel(r);
        if (!c.members.containsKey(r.user.id)) {
            Share viaShare = findShare(r.str("shareId"));
            boolean invited = viaShare != null && c.id.equals(viaShare.channelId) && !expired(viaShare);
            if (c.isPublic != 1 && !invited && c.inviteLinkStatus == 0) throw fail(NO_PERMISSION, "This channel takes no new members.");
            if (!c.password.isEmpty() && !c.password.equals(r.str("password"))) throw fail(SHARE_LINK_ERROR_PASSWORD, "Password error");
            c.members.put(r.user.id, now());
        }
        return obj("channel", channelJson(c, r.user), "channelId", c.id, "isInChannel", true);
    }

    private Object channelLeave(Req r) {
        Channel c = findChannel(r);
        if (c.ownerId.equals(r.user.id)) throw fail(NO_PERMISSION, "The owner cannot leave; delete the channel instead.");
        c.members.remove(r.user.id);
        c.pinned.remove(r.user.id);
        c.muted.remove(r.user.id);
        return obj("channel", channelJson(c, r.user), "channelId", c.id, "isInChannel", false);
    }

    private Object channelList(Req r) {
        long type = r.num(0, "type");
        String uid = r.user.id;
        List<Channel> mine = new ArrayList<>();
        for (Channel c : channels.values()) {
            if (!c.members.containsKey(uid)) continue;
            boolean owner = c.ownerId.equals(uid);
            if (type == 1 && !owner || type == 2 && owner) continue;
            mine.add(c);
        }
        mine.sort(Comparator.comparing((Channel c) -> !c.pinned.contains(uid)).thenComparingLong(c -> -c.updatedAt));
        List<Object> out = new ArrayList<>();
        for (Channel c : slice(mine, r.page())) out.add(channelJson(c, r.user));
        return obj("channels", out, "list", out, "pagePagination", obj("total", String.valueOf(mine.size())));
    }

    private Object channelDetail(Req r) {
        Channel c = readableChannel(r.user, findChannel(r));
        Map<String, Object> json = channelJson(c, r.user);
        if (c.members.containsKey(r.user.id)) c.seen.put(r.user.id, now());
        return obj("channel", json, "channelId", c.id, "isInChannel", c.members.containsKey(r.user.id));
    }

    private Object membersList(Req r) {
        Channel c = readableChannel(r.user, findChannel(r));
        List<Object> all = new ArrayList<>();
        for (Map.Entry<String, Long> m : c.members.entrySet()) {
            User u = users.get(m.getKey());
            if (u == null) continue;
            all.add(obj("id", u.id, "nickname", u.nickname, "avatar", u.avatarUrl, "systemAvatarId", u.systemAvatarId,
                    "isMembership", !"non_member".equals(u.membership) && u.memberEnd > now(),
                    "isGroupLeader", u.id.equals(c.ownerId), "joinedAt", iso(m.getValue())));
        }
        return obj("members", slice(all, r.page()), "pagePagination", obj("total", String.valueOf(all.size())), "channelId", c.id);
    }

    private Object membersRemove(Req r) {
        Channel c = ownedChannel(r.user, findChannel(r));
        for (String id : r.strs("userIds", "memberIds")) {
            if (id.equals(c.ownerId)) continue;
            c.members.remove(id);
            c.pinned.remove(id);
            c.muted.remove(id);
        }
        return membersList(r);
    }

    private Object channelEntry(Req r) {
        String uid = r.user.id;
        Channel cover = null;
        int updated = 0;
        for (Channel c : channels.values()) {
            if (!c.members.containsKey(uid)) continue;
            if (cover == null || c.latestUploadTime > cover.latestUploadTime) cover = c;
            updated += (int) toLong(channelJson(c, r.user).get("unreadCount"), 0);
        }
        Node latest = null;
        if (cover != null)
            for (Node n : nodes.values())
                if (n.space.equals(cspace(cover)) && !n.dir && n.deletedAt == 0 && (latest == null || n.createdAt > latest.createdAt)) latest = n;
        List<Object> dramas = asList(asMap(data("short_dramas.json")).get("list"));
        Map<String, Object> channelCfg = asMap(asMap(asMap(data("business_config.json")).get("businessConfig")).get("channel"));
        return obj("isOpenEntry", !Boolean.FALSE.equals(channelCfg.get("open_entry")), "fileUpdatedCount", updated,
                "coverShortDrama", dramas.isEmpty() ? null : dramas.get(0),
                "coverChannel", cover == null ? null : obj("channelInfo", channelJson(cover, r.user), "coverFileInfo", latest == null ? null : fileJson(latest)));
    }

    private Object recommendChannels(Req r) {
        List<Channel> open = new ArrayList<>();
        for (Channel c : channels.values()) if (c.isPublic == 1 && !c.members.containsKey(r.user.id)) open.add(c);
        open.sort(Comparator.comparingInt((Channel c) -> -c.members.size()).thenComparingLong(c -> -c.updatedAt));
        List<Object> out = new ArrayList<>();
        for (Channel c : open.subList(0, Math.min(20, open.size()))) out.add(channelJson(c, r.user));
        return obj("channels", out, "list", out, "pagePagination", obj("total", String.valueOf(open.size())));
    }

    private Object channelShareCreate(Req r) {
        Channel c = findChannel(r);
        if (!c.members.containsKey(r.user.id)) throw fail(NO_PERMISSION, "Not a member of this channel.");
        Share s = new Share();
        s.id = newId();
        s.code = code(8);
        s.ownerId = r.user.id;
        s.channelId = c.id;
        s.createdAt = now();
        long expire = r.num(-1, "expire");
        s.expireAt = expire > 0 ? s.createdAt + expire * 1000 : 0;
        shares.put(s.id, s);
        String link = baseUrl + "/c/" + s.id;
        String content = "Link: " + link + (c.password.isEmpty() ? "" : "\nPassword: " + c.password) + "\nChannel code: " + c.code;
        return obj("shareId", s.id, "channelId", c.id, "link", link, "title", c.name, "content", content,
                "message", r.user.nickname + " invites you to the channel \"" + c.name + "\".\n" + content);
    }

    private Object channelShareConfig(Req r) {
        Channel c = findChannel(r);
        boolean member = c.members.containsKey(r.user.id);
        Share s = findShare(r.str("shareId"), r.str("channelId"), r.str("id"));
        return obj("channelId", c.id, "shareId", s == null ? null : s.id, "requiresPassword", asksPassword(c, r.user),
                "isToken", s != null, "isInChannel", member, "channel", channelJson(c, r.user));
    }

    private Object channelShareView(Req r) {
        String key = r.param(0);
        Channel c = channels.get(key);
        if (c == null) {
            Share s = findShare(key, r.str("shareId"));
            if (s == null || s.channelId == null || !channels.containsKey(s.channelId)) throw fail(SHARE_LINK_NOT_FOUND, "Share link not found.");
            if (expired(s)) throw fail(SHARE_LINK_NOT_FOUND, "The share has expired.");
            c = channels.get(s.channelId);
        }
        boolean member = c.members.containsKey(r.user.id);
        if (!member && !c.password.isEmpty() && !c.password.equals(r.str("password", "secret_key")))
            throw fail(SHARE_LINK_ERROR_PASSWORD, "Password error");
        String sp = cspace(c);
        Map<String, Object> out = listing(sp, dirOf(sp, r.str("dirParentId", "dirId")), null);
        out.put("channel", channelJson(c, r.user));
        out.put("channelId", c.id);
        out.put("isInChannel", member);
        out.put("directoryList", out.get("dirs"));
        out.put("fileList", out.get("files"));
        return out;
    }

    private Object channelAddDiskFiles(Req r) {
        Channel c = findChannel(r);
        if (!c.members.containsKey(r.user.id)) throw fail(NO_PERMISSION, "Not a member of this channel.");
        String sp = cspace(c);
        Node dst = dirOf(sp, r.str("channelDirectoryId", "dirParentId", "parentDirId", "dirId"));
        List<Node> src = new ArrayList<>();
        for (String id : r.strs("fileIds", "srcFileIds")) src.add(readable(r.user, id));
        for (Object o : r.list("files")) src.add(readable(r.user, firstText(asMap(o), "fileId", "id")));
        for (String id : r.strs("dirIds", "srcDirIds")) {
            Node d = live(space(r.user), id);
            if (d == null || !d.dir) throw fail(FILE_NOT_FOUND, "Folder not found.");
            src.add(d);
        }
        if (src.isEmpty()) throw fail(PARAMETER_ERROR, "No files given.");
        List<Object> dirs = new ArrayList<>(), files = new ArrayList<>();
        for (Node n : src) {
            Node copied = copy(n, sp, idOf(dst));
            if (copied.dir) dirs.add(dirJson(copied));
            else files.add(fileJson(copied));
        }
        c.updatedAt = now();
        return obj("channelId", c.id, "dirParentId", idOf(dst), "dirs", dirs, "files", files);
    }

    // ---------------------------------------------------------------- bots and messages

    private Object bots(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object o : asList(data("bots.json"))) {
            Map<String, Object> b = asMap(o);
            String botId = text(b.get("id"));
            out.add(obj("id", botId, "name", b.get("name"), "Type", b.get("Type"), "conversationId", conversation(r.user.id, botId).id));
        }
        return out;
    }

    private Conversation conversation(String a, String b) {
        for (Conversation c : conversations.values()) if (c.parties.size() == 2 && c.parties.contains(a) && c.parties.contains(b)) return c;
        Conversation c = new Conversation();
        c.id = newId();
        c.parties.add(a);
        c.parties.add(b);
        conversations.put(c.id, c);
        return c;
    }

    private Map<String, Object> bot(String id) {
        if (id == null) return null;
        for (Object o : asList(data("bots.json"))) if (id.equals(text(asMap(o).get("id")))) return asMap(o);
        return null;
    }

    private Object messages(Req r) {
        Conversation c = conversations.get(r.str("conversationId"));
        if (c == null || !c.parties.contains(r.user.id)) throw fail(NOT_FOUND, "Conversation not found.");
        List<Object> all = new ArrayList<>();
        for (int i = c.messages.size() - 1; i >= 0; i--) {
            Map<String, Object> m = new LinkedHashMap<>(c.messages.get(i));
            m.put("isMe", r.user.id.equals(m.remove("senderId")));
            all.add(m);
        }
        return obj("messages", slice(all, r.page()), "pagePagination", obj("total", String.valueOf(all.size())));
    }

    private Object sendMessage(Req r) {
        List<Object> entities = r.list("messageEntity");
        String text = r.str("text", "content");
        if (entities.isEmpty() && text != null) entities = List.of(obj("contentType", "text", "content", text));
        if (entities.isEmpty()) throw fail(PARAMETER_ERROR, "Empty message.");
        Conversation c = conversations.get(r.str("conversationId"));
        String receiver = r.str("receiverId");
        if (c == null || !c.parties.contains(r.user.id)) {
            if (receiver == null) throw fail(PARAMETER_ERROR, "receiverId is required.");
            c = conversation(r.user.id, receiver);
        }
        c.messages.add(message(c, r.user.id, 0, entities, List.of()));
        for (String party : c.parties) {
            Map<String, Object> b = bot(party);
            if (b != null) botReply(c, party, b, r.user, entities);
        }
        return obj("conversationId", c.id);
    }

    private Map<String, Object> message(Conversation c, String sender, int type, List<Object> entities, List<Object> extra) {
        return obj("messageId", newId(), "conversationId", c.id, "senderId", sender, "messageType", type,
                "messageEntity", entities, "extra", extra, "sentAt", iso(now()));
    }

    /**
     * The download bot saves into the sender's drive the files its links name on this server
     * (file view or share links); other links fail, as this machine has no outside network.
     */
    private void botReply(Conversation c, String botId, Map<String, Object> bot, User sender, List<Object> entities) {
        StringBuilder all = new StringBuilder();
        for (Object e : entities) all.append(' ').append(text(asMap(e).get("content")));
        Matcher m = Pattern.compile("https?://\\S+").matcher(all);
        List<Object> extra = new ArrayList<>();
        int failed = 0;
        while (m.find()) {
            String url = m.group();
            Map<String, Object> task = obj("taskId", newId(), "url", url, "title", url, "createTime", iso(now()), "progress", 0.0);
            Matcher local = Pattern.compile("/api/cd/file/view/([A-Za-z0-9]+)").matcher(url);
            Node src = null;
            if (url.startsWith(baseUrl) && local.find()) src = nodes.get(local.group(1));
            else if (url.startsWith(baseUrl)) {
                Share s = findShare(url);
                if (s != null && s.password.isEmpty() && !expired(s) && s.nodeIds.size() == 1) src = nodes.get(s.nodeIds.get(0));
            }
            if (src != null && !src.dir && src.deletedAt == 0 && used(space(sender)) + src.size() <= quotaBytes) {
                Node saved = copy(src, space(sender), "");
                task.putAll(obj("title", saved.name, "fileId", saved.id, "filesize", String.valueOf(saved.size()),
                        "taskStatus", TASK_COMPLETED, "progress", 100.0, "endTime", iso(now()), "code", 0));
            } else {
                failed++;
                task.putAll(obj("taskStatus", TASK_FAILED, "code", FILE_NOT_FOUND, "errorMessage", text(bot.get("unreachable_text"))));
            }
            extra.add(task);
        }
        String reply = extra.isEmpty() ? text(bot.get("no_link_text")) : (extra.size() - failed) + " of " + extra.size() + " links saved.";
        c.messages.add(message(c, botId, 0, List.of(obj("contentType", "text", "content", reply)), extra));
    }

    // ---------------------------------------------------------------- billing

    private Map<String, Object> product(String id) {
        for (Object o : asList(asMap(data("products.json")).get("products"))) {
            Map<String, Object> p = asMap(o);
            if (id != null && (id.equals(p.get("id")) || id.equals(p.get("googlePlayProductId")) || id.equals(p.get("appleProductId")))) return p;
        }
        return null;
    }

    private Object orderCreate(Req r) {
        Map<String, Object> p = product(r.str("productId"));
        if (p == null) throw fail(NOT_FOUND, "No such product.");
        Order o = new Order();
        o.id = newId();
        o.userId = r.user.id;
        o.productId = text(p.get("id"));
        o.payMethod = (int) r.num(1, "payMethod");
        o.platform = (int) r.num(1, "platform");
        o.createdAt = now();
        orders.put(o.id, o);
        return obj("orderId", o.id, "productId", o.productId);
    }

    /** The store's purchase can't be verified here: an order completes only once a test marked it paid. */
    private Object orderCallback(Req r) {
        Map<String, Object> sent = asMap(r.json().get("order"));
        Order o = orders.get(firstText(sent, "orderId"));
        if (o == null || !o.userId.equals(r.user.id)) throw fail(NOT_FOUND, "Order not found.");
        if (!o.paid) throw fail(FORBIDDEN, "The purchase could not be verified; the order stays unpaid.");
        Map<String, Object> p = product(o.productId);
        String period = p == null ? "P1M" : text(p.get("period")).toUpperCase(Locale.ROOT);
        long days = period.equals("P1Y") ? 365 : period.equals("P1W") ? 7 : period.equals("P1D") ? 1 : 30;
        User u = r.user;
        long from = Math.max(now(), u.memberEnd);
        if (u.memberEnd < now()) u.memberStart = now();
        u.memberEnd = from + days * DAY;
        u.membership = "vip." + (days == 365 ? "year" : days == 7 ? "week" : days == 1 ? "day" : "month");
        return null;
    }

    // ---------------------------------------------------------------- http plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, Pattern pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }
    }

    private void on(String method, String path, boolean auth, Handler h) {
        String regex = Pattern.quote(path).replaceAll("\\{[A-Za-z]+\\}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(regex), auth, h));
    }

    private StubServer(int port, Path dataDir, boolean logRequests) throws IOException {
        this.dataDir = dataDir;
        this.logRequests = logRequests;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.port = http.getAddress().getPort();
        this.baseUrl = "http://127.0.0.1:" + this.port;
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        routes();
        http.createContext("/", this::exchange);
        http.start();
    }

    private void exchange(HttpExchange ex) {
        Reply reply;
        Req r = null;
        try {
            r = new Req(ex);
            reply = dispatch(r);
        } catch (Throwable t) {
            t.printStackTrace();
            reply = Reply.json(200, envelope(SYSTEM_ERROR, "System is busy. Please try again later.", null));
        }
        try {
            if (logRequests && r != null) System.out.println("[stub-server] " + r.method + " " + r.path + " -> " + reply.status);
            reply.send(ex, "HEAD".equals(ex.getRequestMethod()));
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(Req r) throws Exception {
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(r.path);
            if (!m.matches() || !(rt.method.equals(r.method) || rt.method.equals("GET") && r.method.equals("HEAD"))) continue;
            for (int i = 1; i <= m.groupCount(); i++) r.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            synchronized (lock) {
                try {
                    String auth = r.headers.getFirst("Authorization");
                    if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.user = users.get(tokens.get(auth.substring(7).trim()));
                    if (rt.auth && r.user == null) throw fail(UNAUTHORIZED, "You are not authorized.");
                    Object out = rt.handler.handle(r);
                    return out instanceof Reply ? (Reply) out : Reply.json(200, envelope(OK, "Operation succeeded!", out));
                } catch (ApiError e) {
                    return Reply.json(e.code == UNAUTHORIZED ? 401 : isBinary(r) ? 404 : 200, envelope(e.code, e.getMessage(), e.data));
                }
            }
        }
        return Reply.json(404, envelope(NOT_FOUND, "Resource not found.", null));
    }

    private static boolean isBinary(Req r) {
        return r.path.startsWith("/api/cd/file/view/") || r.path.startsWith("/api/cd/file/download/") || r.path.startsWith("/static/");
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** Bytes a second at which the body is sent, a tenth each 100 ms; 0 sends it at once. */
        int rate;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply of(int status, String type, byte[] body) {
            return new Reply(status, type, body);
        }

        static Reply json(int status, Object o) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
        }

        void send(HttpExchange ex, boolean head) throws IOException {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", type);
            headers.forEach(h::set);
            if (head || status == 204 || body.length == 0) {
                if (head) h.set("Content-Length", String.valueOf(body.length));
                ex.sendResponseHeaders(status, -1);
                return;
            }
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                int step = rate > 0 ? Math.max(1, rate / 10) : body.length;
                for (int off = 0; off < body.length; off += step) {
                    out.write(body, off, Math.min(step, body.length - off));
                    if (rate <= 0) continue;
                    out.flush();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new IOException(e);
                    }
                }
            }
        }
    }

    static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    /** One request: path parameters, query, JSON body, and the signed-in user. */
    static final class Req {
        final String method, path;
        final Headers headers;
        final byte[] body;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final List<String> params = new ArrayList<>();
        private Map<String, Object> json;
        User user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceAll("(.)/$", "$1");
            headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }

        String param(int i) {
            return i < params.size() ? params.get(i) : null;
        }

        Map<String, Object> json() {
            if (json == null) {
                json = new LinkedHashMap<>();
                String type = String.valueOf(headers.getFirst("Content-Type"));
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!type.contains("multipart") && text.startsWith("{")) {
                    try {
                        json = asMap(Json.parse(text));
                    } catch (RuntimeException e) {
                        throw fail(PARAMETER_ERROR, "Invalid JSON body: " + e.getMessage());
                    }
                }
            }
            return json;
        }

        private Object raw(String name) {
            Object v = json().get(name);
            if (v != null) return v;
            List<String> q = query.get(name);
            return q == null || q.isEmpty() ? null : q.get(0);
        }

        boolean has(String name) {
            return raw(name) != null;
        }

        /** The first of these fields that is set and not blank, from the JSON body or the query. */
        String str(String... names) {
            for (String n : names) {
                Object v = raw(n);
                if (v == null || v instanceof Map || v instanceof List) continue;
                String s = text(v);
                if (!s.isEmpty() && !s.equals("null")) return s;
            }
            return null;
        }

        String str0(String name) {
            String s = str(name);
            return s == null ? "" : s;
        }

        long num(long def, String... names) {
            String s = str(names);
            return s == null ? def : toLong(s, def);
        }

        boolean bool(String... names) {
            String s = str(names);
            return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
        }

        /** A list of ids: a JSON array, or repeated or comma-separated query values. */
        List<String> strs(String... names) {
            for (String n : names) {
                List<String> out = new ArrayList<>();
                Object v = json().get(n);
                if (v instanceof List) for (Object o : (List<?>) v) if (o != null) out.add(text(o));
                List<String> q = query.get(n);
                if (q != null) for (String s : q) for (String part : s.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
                if (v instanceof String && !((String) v).isEmpty()) out.add((String) v);
                if (!out.isEmpty()) return out;
            }
            return new ArrayList<>();
        }

        List<Object> list(String name) {
            Object v = json().get(name);
            return v instanceof List ? asList(v) : new ArrayList<>();
        }

        /** Page number (from 1) and size, from pagePagination.* or page/pageSize fields. */
        int[] page() {
            Map<String, Object> pp = asMap(json().get("pagePagination"));
            long num = toLong(pp.get("pageNum"), num(1, "pagePagination.pageNum", "pageNum", "page"));
            long size = toLong(pp.get("pageSize"), num(20, "pagePagination.pageSize", "pageSize", "page_size", "size"));
            return new int[]{(int) Math.max(1, num), (int) (size <= 0 ? 20 : Math.min(size, 1000))};
        }

        List<Part> parts() {
            String type = headers.getFirst("Content-Type");
            List<Part> out = new ArrayList<>();
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
            if (type == null || !type.contains("multipart") || !m.find()) return out;
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part();
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (n.find()) p.name = n.group(1);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (f.find()) p.filename = f.group(1);
                int end = next - 2 >= headEnd + 4 ? next - 2 : next;
                p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, end);
                out.add(p);
                pos = next;
            }
            return out;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- data files and helpers

    private static Path findDataDir() {
        String p = System.getProperty("stubserver.data", System.getenv("STUB_SERVER_DATA"));
        if (p != null && !p.isEmpty()) return Paths.get(p).toAbsolutePath();
        Path cur = Paths.get("").toAbsolutePath();
        for (int i = 0; i < 6 && cur != null; i++, cur = cur.getParent()) {
            Path c = cur.resolve("stubs/server/data");
            if (Files.isDirectory(c)) return c;
        }
        return Paths.get("stubs/server/data").toAbsolutePath();
    }

    /** A data file, parsed, with {{baseUrl}} replaced by this server's address. */
    private Object data(String name) {
        try {
            String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
            return Json.parse(text.replace("{{baseUrl}}", baseUrl));
        } catch (IOException e) {
            throw fail(SYSTEM_ERROR, "Data file missing: " + dataDir.resolve(name));
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static String firstText(Map<String, Object> m, String... keys) {
        for (String k : keys) {
            String s = text(m.get(k));
            if (!s.isEmpty()) return s;
        }
        return null;
    }

    static String text(Object v) {
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static long toLong(Object v, long def) {
        if (v instanceof Number) return ((Number) v).longValue();
        if (v == null) return def;
        try {
            return (long) Double.parseDouble(text(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static <T> List<T> slice(List<T> all, int[] page) {
        int from = Math.min(all.size(), (page[0] - 1) * page[1]);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + page[1])));
    }

    /** Epoch milliseconds from epoch seconds or milliseconds, an ISO instant or a date; 0 when unset. */
    static long parseTime(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        s = s.trim();
        try {
            long v = Long.parseLong(s);
            return v < 100_000_000_000L ? v * 1000 : v;
        } catch (NumberFormatException ignored) {
        }
        try {
            return Instant.parse(s).toEpochMilli();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(s.substring(0, Math.min(10, s.length()))).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String iso(long ms) {
        return Instant.ofEpochMilli(ms).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String normEmail(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    static String email(String raw) {
        String e = normEmail(raw);
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(PARAMETER_ERROR, "Invalid e-mail address.");
        return e;
    }

    static String mask(String s) {
        if (s == null || s.isEmpty()) return "";
        int at = s.indexOf('@');
        String head = at > 0 ? s.substring(0, at) : s, tail = at > 0 ? s.substring(at) : "";
        return head.charAt(0) + "***" + (head.length() > 1 ? head.substring(head.length() - 1) : "") + tail;
    }

    /** ServerFileType of a name: 1 text, 2 image, 3 video, 4 audio, 5 document, 6 pdf, 7 archive, 8 ppt, 9 other. */
    static int fileType(String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String[][] kinds = {
                {"txt", "md", "log", "csv", "json", "xml"},
                {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tiff", "svg", "ico", "avif"},
                {"mp4", "avi", "mkv", "mov", "flv", "wmv", "m4v", "qt", "3gp", "webm"},
                {"mp3", "wav", "aac", "flac", "ogg", "m4a", "aiff", "caf"},
                {"doc", "docx", "xls", "xlsx"},
                {"pdf"},
                {"zip", "rar", "7z", "tar", "gz", "tgz", "bz2", "xz"},
                {"ppt", "pptx"}};
        for (int i = 0; i < kinds.length; i++) for (String k : kinds[i]) if (k.equals(ext)) return i + 1;
        return 9;
    }

    private String newId() {
        return hex(8);
    }

    private String token() {
        return hex(24);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String code(int len) {
        String alphabet = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /**
     * The app's file checksum, version "v1.0.0" (app/content/io/FileHelper.computeChecksum), as lowercase hex SHA-256.
     * The size is written as 16 decimal digits. Up to 12 MiB, the size goes before each 2 MiB block of the bytes.
     * Above that, the size goes once, then 2 MiB samples follow: the start, the end, and blocks centred on points
     * spread evenly between (5, 10 or 15 samples in all, by size).
     */
    static String checksum(byte[] data) {
        long size = data.length;
        if (size == 0) return "";
        byte[] prefix = String.format(Locale.ROOT, "%016d", size).getBytes(StandardCharsets.US_ASCII);
        int block = 2 * 1024 * 1024;
        MessageDigest d;
        try {
            d = MessageDigest.getInstance("SHA-256");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (size <= 12L * 1024 * 1024) {
            for (int off = 0; off < size; off += block) {
                d.update(prefix);
                d.update(data, off, (int) Math.min(block, size - off));
            }
        } else {
            int samples = size <= 1024L * 1024 * 1024 ? 5 : size <= 10L * 1024 * 1024 * 1024 ? 10 : 15;
            List<Long> positions = new ArrayList<>(List.of(0L));
            if ((samples - 2) % 2 == 1) {
                positions.add(size / 2);
                int side = (samples - 2) / 2;
                double step = 50.0 / (side + 1);
                for (int i = 0; i < side; i++) positions.add((long) ((i + 1) * step * size / 100));
                for (int i = 0; i < side; i++) positions.add((long) (((i + 1) * step + 50) * size / 100));
            } else {
                double step = 100.0 / (samples - 1);
                for (int i = 1; i < samples - 1; i++) positions.add((long) (i * step * size / 100));
            }
            positions.add(size);
            java.util.Collections.sort(positions);
            d.update(prefix);
            for (long pos : positions) {
                long start = pos == 0 ? 0 : pos == size ? size - block : pos - 1024 * 1024;
                byte[] buf = new byte[block];
                System.arraycopy(data, (int) start, buf, 0, (int) Math.min(block, size - start));
                d.update(buf);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte x : d.digest()) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256(String s) {
        return digest("SHA-256", s.getBytes(StandardCharsets.UTF_8));
    }

    static String digest(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Minimal JSON: objects to LinkedHashMap, arrays to ArrayList, integers to Long, others to Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            Json p = new Json(s);
            Object v = p.value();
            p.ws();
            if (p.i != s.length()) throw new IllegalArgumentException("unexpected text at " + p.i);
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            ws();
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    ws();
                    String k = string();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') i++;
                    else {
                        expect('}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') i++;
                    else {
                        expect(']');
                        return l;
                    }
                }
            }
            if (c == '"') return string();
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            if (num.matches("-?\\d{1,18}")) return Long.parseLong(num);
            return Double.parseDouble(num);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("expected '" + c + "' at " + i);
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        private static void write(Object o, StringBuilder sb) {
            if (o == null) sb.append("null");
            else if (o instanceof String) quote((String) o, sb);
            else if (o instanceof Double && (((Double) o).isNaN() || ((Double) o).isInfinite())) sb.append("null");
            else if (o instanceof Number || o instanceof Boolean) sb.append(o);
            else if (o instanceof Map) {
                sb.append('{');
                Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) o).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<?, ?> e = it.next();
                    quote(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    if (it.hasNext()) sb.append(',');
                }
                sb.append('}');
            } else if (o instanceof Collection) {
                sb.append('[');
                Iterator<?> it = ((Collection<?>) o).iterator();
                while (it.hasNext()) {
                    write(it.next(), sb);
                    if (it.hasNext()) sb.append(',');
                }
                sb.append(']');
            } else quote(String.valueOf(o), sb);
        }

        private static void quote(String s, StringBuilder sb) {
            sb.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                        else sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
