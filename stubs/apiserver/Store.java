// Stand-in for the app's API server: the data it keeps in memory and the work each call does on it.
package apiserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Store {

    static final int PAGE_SIZE = 10;
    /** The image screen sends a status id as Base64 of the id plus this number. */
    private static final int VIEW_ID_OFFSET = 55463938;

    /** A failed call: the code becomes the HTTP status and the answer's "code". */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    static class UserRec {
        int id;
        String name, username, type, image, salt, token, fcm;
        String email = "", facebook = "", twitter = "", instagram = "";
        /** Seed only: the colour of a generated avatar. */
        String avatar;
        boolean enabled = true, trusted;
    }

    /** One status; its field names are the JSON names the app reads. */
    static class Status {
        int id, userid, like, shares, views, downloads;
        String type, title, language, thumbnail, original, local, extension, kind, color, created;
        /** Author name and image, copied from the author on each answer. */
        String user, userimage;
        boolean review;
    }

    private static class Seed {
        List<UserRec> users;
        List<Status> statuses;
        List<int[]> follows;
    }

    private final String filesUrl;
    private final Map<Integer, UserRec> users = new LinkedHashMap<>();
    private final Map<Integer, Status> statuses = new LinkedHashMap<>();
    /** Followed user id to the ids of its followers. */
    private final Map<Integer, Set<Integer>> followerIds = new HashMap<>();
    private final Map<Integer, List<String>> reports = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUser, lastStatus, lastFile;

    Store(String filesUrl, Reader seedJson) {
        this.filesUrl = filesUrl;
        Seed seed = new Gson().fromJson(seedJson, Seed.class);
        for (UserRec u : seed.users) {
            if (u.avatar != null) {
                u.image = saveFile("u" + u.id + ".png", png(u.avatar));
            }
            addUser(u);
        }
        for (Status s : seed.statuses) {
            s.local = "s" + s.id + ("video".equals(s.type) ? ".mp4" : ".png");
            s.thumbnail = saveFile("s" + s.id + ".png", png(s.color));
            s.original = "video".equals(s.type) ? saveFile(s.local, mp4Header()) : s.thumbnail;
            s.extension = s.local.substring(s.local.indexOf('.') + 1);
            s.kind = ("video".equals(s.type) ? "video/" : "image/") + s.extension;
            statuses.put(s.id, s);
            lastStatus = Math.max(lastStatus, s.id);
        }
        for (int[] f : seed.follows) {
            followersOf(f[0]).add(f[1]);
        }
    }

    static Store load(String filesUrl) {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(filesUrl, reader);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    byte[] file(String name) {
        return files.get(name);
    }

    // ---- users

    /**
     * The same username registers again as the same user; a new one gets a fresh id, salt and
     * token; the password field is not checked, as social logins send a changing one. A disabled
     * user gets enabled=false, which the login screens refuse.
     */
    Map<String, Object> register(String name, String username, String type, String image) {
        if (username.isEmpty()) {
            throw new Fail(500, "Usuário não informado");
        }
        UserRec u = users.values().stream().filter(x -> username.equals(x.username)).findFirst().orElse(null);
        if (u == null) {
            u = new UserRec();
            u.id = ++lastUser;
            u.username = username;
            u.name = name.isEmpty() ? username : name;
            u.type = type;
            u.image = image;
            addUser(u);
        }
        return answer(200, u.enabled ? "Conta pronta" : "Conta desativada", "id", u.id, "salt", u.salt, "token", u.token,
                "name", u.name, "type", u.type, "username", u.username, "url", u.image, "twitter", u.twitter, "enabled", u.enabled);
    }

    Map<String, Object> loginWithToken(int user, String key, String fcmToken, String name) {
        UserRec u = auth(user, key);
        u.fcm = fcmToken;
        if (!name.isEmpty()) {
            u.name = name;
        }
        return answer(200, "Bem-vindo, " + u.name + "!", "id", u.id, "name", u.name);
    }

    /** Only non-empty fields change, so the app's empty social links keep the stored ones. */
    Map<String, Object> editUser(Upload image, int user, String key, String name, String email, String facebook, String twitter, String instagram) {
        UserRec u = auth(user, key);
        u.name = name.isEmpty() ? u.name : name;
        u.email = email.isEmpty() ? u.email : email;
        u.facebook = facebook.isEmpty() ? u.facebook : facebook;
        u.twitter = twitter.isEmpty() ? u.twitter : twitter;
        u.instagram = instagram.isEmpty() ? u.instagram : instagram;
        if (image != null) {
            u.image = saveFile("up" + (++lastFile) + extension(image.filename), image.bytes);
        }
        return answer(200, "Perfil atualizado", "name", u.name, "url", u.image, "email", u.email,
                "facebook", u.facebook, "twitter", u.twitter, "instagram", u.instagram);
    }

    /** Answers user=403 for a user id (not 0) that is unknown or disabled. */
    Map<String, Object> checkVersion(int code, int user) {
        UserRec u = users.get(user);
        boolean invalid = user != 0 && (u == null || !u.enabled);
        return invalid ? answer(200, "Conta inválida", "user", 403) : answer(200, "ok");
    }

    /** A profile as key/value pairs; "follow" says whether "me" (-1 when logged out) follows. */
    Map<String, Object> getUser(int user, int me) {
        UserRec u = visibleUser(user);
        long posts = statuses.values().stream().filter(s -> s.userid == user && "image".equals(s.type)).count();
        return answer(200, "ok", "id", u.id, "name", u.name, "username", u.username, "url", u.image,
                "trusted", u.trusted, "followers", followersOf(user).size(), "followings", followingIds(user).size(),
                "status", posts, "email", u.email, "facebook", u.facebook, "twitter", u.twitter,
                "instagram", u.instagram, "follow", followersOf(user).contains(me));
    }

    /** Toggles: code 200 when the follower now follows the user, 202 when it stopped. */
    Map<String, Object> follow(int user, int follower, String key) {
        UserRec f = auth(follower, key);
        visibleUser(user);
        if (user == f.id) {
            throw new Fail(400, "Não é possível seguir a si mesmo");
        }
        if (followersOf(user).remove(f.id)) {
            return answer(202, "Deixou de seguir");
        }
        followersOf(user).add(f.id);
        return answer(200, "Seguindo");
    }

    List<Map<String, Object>> followers(int user) {
        visibleUser(user);
        return userList(followersOf(user));
    }

    List<Map<String, Object>> followings(int user) {
        visibleUser(user);
        return userList(followingIds(user));
    }

    // ---- statuses

    Map<String, Object> upload(Upload file, int user, String key, String title, String language) {
        UserRec u = auth(user, key);
        if (file == null) {
            throw new Fail(400, "Arquivo não enviado");
        }
        Status s = new Status();
        s.id = ++lastStatus;
        s.userid = u.id;
        s.type = "image";
        s.extension = extension(file.filename).substring(1);
        s.kind = "image/" + s.extension;
        s.local = "s" + s.id + "." + s.extension;
        s.original = s.thumbnail = saveFile(s.local, file.bytes);
        s.title = title.isEmpty() ? file.filename : title;
        s.language = language;
        s.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        statuses.put(s.id, s);
        return answer(200, "Imagem publicada", "id", s.id, "url", s.original);
    }

    /** Only the author may delete a status; its file goes with it. */
    Map<String, Object> deleteStatus(int id, int user, String key) {
        UserRec u = auth(user, key);
        Status s = status(id);
        if (s.userid != u.id) {
            throw new Fail(403, "A publicação é de outro usuário");
        }
        statuses.remove(id);
        files.remove(s.local);
        reports.remove(id);
        return answer(200, "Publicação apagada");
    }

    /** Likes of images and videos share one count per status; it never goes below 0. */
    int like(int id, int delta) {
        Status s = status(id);
        s.like = Math.max(0, s.like + delta);
        return s.like;
    }

    int share(int id, int user, String key) {
        guestOrAuth(user, key);
        return ++status(id).shares;
    }

    /** The id arrives as Base64 (with or without a line break) of the id plus the offset. */
    int view(String encodedId, int user, String key) {
        guestOrAuth(user, key);
        int id;
        try {
            id = Integer.parseInt(new String(Base64.getMimeDecoder().decode(encodedId.trim()), StandardCharsets.UTF_8).trim()) - VIEW_ID_OFFSET;
        } catch (IllegalArgumentException e) {
            throw new Fail(400, "Id inválido");
        }
        return ++status(id).views;
    }

    Map<String, Object> report(int id, String message) {
        status(id);
        List<String> list = reports.computeIfAbsent(id, k -> new ArrayList<>());
        list.add(message);
        return answer(200, "Denúncia enviada", "reports", list.size());
    }

    /**
     * One page of statuses of a type, newest first or by the count the order names (like,
     * shares, views, downloads). A language that no status has (or none) does not filter;
     * statuses without a language match every language. Statuses of disabled users are hidden.
     */
    List<Status> list(String type, Integer user, String language, String order, int page) {
        Set<String> languages = statuses.values().stream().map(s -> s.language).collect(Collectors.toSet());
        boolean byLanguage = language != null && languages.contains(language);
        Comparator<Status> byOrder = Comparator.comparingInt((Status s) -> rank(s, order)).thenComparingInt(s -> s.id);
        return statuses.values().stream()
                .filter(s -> s.type.equals(type) && (user == null || s.userid == user) && users.get(s.userid).enabled)
                .filter(s -> !byLanguage || s.language == null || s.language.isEmpty() || s.language.equals(language))
                .sorted(byOrder.reversed())
                .skip((long) Math.max(0, page) * PAGE_SIZE).limit(PAGE_SIZE)
                .peek(s -> {
                    s.user = users.get(s.userid).name;
                    s.userimage = users.get(s.userid).image;
                })
                .collect(Collectors.toList());
    }

    // ---- helpers

    /** The answer shape every ProfileResponse call has: code, message and key/value pairs. */
    static Map<String, Object> answer(int code, String message, Object... pairs) {
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            Map<String, String> pair = new LinkedHashMap<>();
            pair.put("key", String.valueOf(pairs[i]));
            pair.put("value", pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]));
            data.add(pair);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static int rank(Status s, String order) {
        switch (order) {
            case "like":
            case "likes":
                return s.like;
            case "shares":
                return s.shares;
            case "views":
                return s.views;
            case "downloads":
                return s.downloads;
            default:
                return s.id;
        }
    }

    private void addUser(UserRec u) {
        u.image = u.image == null ? "" : u.image;
        u.salt = hex(8);
        u.token = hex(16);
        users.put(u.id, u);
        lastUser = Math.max(lastUser, u.id);
    }

    /** The user behind a user/key pair; unknown, disabled or a wrong key is refused. */
    private UserRec auth(int user, String key) {
        UserRec u = users.get(user);
        if (u == null || !u.enabled || !u.token.equals(key)) {
            throw new Fail(403, "Usuário ou chave inválidos");
        }
        return u;
    }

    /** Logged-out callers send user 0 (or less); anyone else must send a valid pair. */
    private void guestOrAuth(int user, String key) {
        if (user > 0) {
            auth(user, key);
        }
    }

    private UserRec visibleUser(int id) {
        UserRec u = users.get(id);
        if (u == null) {
            throw new Fail(404, "Usuário não encontrado");
        }
        if (!u.enabled) {
            throw new Fail(403, "Usuário bloqueado");
        }
        return u;
    }

    private Status status(int id) {
        Status s = statuses.get(id);
        if (s == null) {
            throw new Fail(404, "Publicação não encontrada");
        }
        return s;
    }

    private Set<Integer> followersOf(int user) {
        return followerIds.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private List<Integer> followingIds(int user) {
        return users.keySet().stream().filter(id -> followersOf(id).contains(user)).collect(Collectors.toList());
    }

    private List<Map<String, Object>> userList(Iterable<Integer> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            UserRec u = users.get(id);
            if (u != null && u.enabled) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", u.id);
                item.put("name", u.name);
                item.put("image", u.image);
                item.put("short_name", u.name.split(" ")[0]);
                list.add(item);
            }
        }
        return list;
    }

    private String saveFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return filesUrl + name;
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? ".png" : filename.substring(dot).toLowerCase();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A 96x96 PNG of one colour ("#RRGGBB"): RGB rows, each with filter byte 0. */
    static byte[] png(String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int side = 96;
        byte[] raw = new byte[side * (1 + side * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + side * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(side).putInt(side).put((byte) 8).put((byte) 2).array());
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(zipped)) {
            deflater.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** An MP4 file holding only its type box: a served video file with no tracks. */
    private static byte[] mp4Header() {
        return ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII)).array();
    }
}
