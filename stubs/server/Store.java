// Stand-in for the quiz app's backend server: its data. The seed (stubs/server/seed.json) holds the
// catalogue; the classes below hold what users do while the stand-in runs. Not the real backend.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {
    // The catalogue, indexed by the ids the app sends back. Each object is the seed's, with the
    // keys of its owners (parent, category, subject) copied in and its child lists taken out.
    final Map<String, JsonObject> languages = new LinkedHashMap<>();
    final Map<String, JsonObject> countries = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> subCategories = new LinkedHashMap<>();
    final Map<String, JsonObject> mcqParents = new LinkedHashMap<>();
    final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    final Map<String, JsonObject> mcqs = new LinkedHashMap<>();
    final Map<String, JsonObject> pdfParents = new LinkedHashMap<>();
    final Map<String, JsonObject> pdfs = new LinkedHashMap<>();
    final Map<String, JsonObject> pdfPages = new LinkedHashMap<>();
    final Map<String, JsonObject> webs = new LinkedHashMap<>();
    final Map<String, JsonObject> news = new LinkedHashMap<>();
    final Map<String, JsonObject> notices = new LinkedHashMap<>();
    final Map<String, String> passages = new HashMap<>();
    final JsonObject appInfo;
    final JsonObject adConfig;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Exam> exams = new LinkedHashMap<>();
    final List<Score> scores = new ArrayList<>();
    final Map<String, Challenge> challenges = new LinkedHashMap<>();
    final List<Request> requests = new ArrayList<>();
    private User lastSignedUp;
    private long lastId = 1000;

    Store() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(QuizServer.resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        appInfo = seed.getAsJsonObject("app_info");
        adConfig = seed.getAsJsonObject("ad_config");
        index(seed.getAsJsonArray("languages"), "id", languages);
        index(seed.getAsJsonArray("countries"), "country_id", countries);
        for (JsonObject cat : index(seed.getAsJsonArray("goals"), "id", categories)) {
            for (JsonObject sub : children(cat, "sub_cat")) {
                sub.addProperty("cat_id", str(cat, "id"));
                sub.addProperty("cat_name", str(cat, "name"));
                subCategories.put(str(sub, "sub_cat_id"), sub);
            }
        }
        for (JsonObject parent : index(seed.getAsJsonArray("mcq_parents"), "parent_id", mcqParents)) {
            for (JsonObject subject : children(parent, "subjects")) {
                owner(subject, parent);
                subjects.put(str(subject, "subject_id"), subject);
                int place = 0;
                for (JsonObject mcq : children(subject, "mcqs")) {
                    mcq.addProperty("subject_id", str(subject, "subject_id"));
                    mcq.addProperty("subject_name", str(subject, "name"));
                    mcq.addProperty("place", ++place);
                    mcqs.put(str(mcq, "mcq_id"), mcq);
                }
            }
        }
        for (JsonObject parent : index(seed.getAsJsonArray("pdf_parents"), "parent_id", pdfParents)) {
            for (JsonObject pdf : children(parent, "pdfs")) {
                owner(pdf, parent);
                pdfs.put(str(pdf, "pdf_id"), pdf);
                for (JsonObject page : children(pdf, "pages")) {
                    // A page's parent_id is its own parent section's, as the seed gives it (none for a top section).
                    page.addProperty("pdf_id", str(pdf, "pdf_id"));
                    pdfPages.put(str(page, "id"), page);
                }
            }
        }
        index(seed.getAsJsonArray("webs"), "web_id", webs);
        index(seed.getAsJsonArray("news"), "news_id", news);
        index(seed.getAsJsonArray("notices"), "noticeId", notices);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("passages").entrySet()) {
            passages.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private static List<JsonObject> index(JsonArray array, String key, Map<String, JsonObject> into) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            into.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Takes a child list out of its owner, so the owner can be sent as it is. */
    private static List<JsonObject> children(JsonObject owner, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : owner.remove(key).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static void owner(JsonObject child, JsonObject parent) {
        child.addProperty("parent_id", str(parent, "parent_id"));
        child.addProperty("parent_name", str(parent, "name"));
        child.add("sub_cat_ids", parent.get("sub_cat_ids"));
    }

    // Users

    /** The user a request comes from: by its Bearer token, else the last one to sign up, else a guest. */
    User caller(String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
        for (User user : users.values()) {
            if (!token.isEmpty() && token.equals(user.accessToken)) {
                return user;
            }
        }
        if (lastSignedUp != null) {
            return lastSignedUp;
        }
        // Nobody signed up yet (a test may start from a stored profile): a guest keeps such calls working.
        User guest = signUp("guest@quizyshow.example", "Guest", "", "");
        if (!token.isEmpty()) {
            guest.accessToken = token;
        }
        return guest;
    }

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    User signUp(String email, String fullName, String familyName, String imgUrl) {
        User user = userByEmail(email);
        if (user == null) {
            user = new User(nextId(), email, UUID.randomUUID().toString().replace("-", ""));
            users.put(user.id, user);
        }
        if (!fullName.isEmpty()) {
            user.fullName = fullName;
        }
        if (!familyName.isEmpty()) {
            user.familyName = familyName;
        }
        if (!imgUrl.isEmpty()) {
            user.imgUrl = imgUrl;
        }
        lastSignedUp = user;
        return user;
    }

    // Ranks: users are ordered by the points of their scores that pass a filter, then by average percent.

    List<String> ranking(Predicate<Score> filter) {
        Map<String, double[]> totals = new LinkedHashMap<>();
        for (Score score : scores) {
            if (filter.test(score)) {
                double[] t = totals.computeIfAbsent(score.userId, k -> new double[3]);
                t[0] += score.points;
                t[1] += score.percent;
                t[2]++;
            }
        }
        List<String> ids = new ArrayList<>(totals.keySet());
        ids.sort(Comparator.comparingDouble((String id) -> -totals.get(id)[0]).thenComparingDouble(id -> -totals.get(id)[1] / totals.get(id)[2]));
        return ids;
    }

    /** 1-based rank of the user under the filter, 0 when the user has no score there. */
    long rank(String userId, Predicate<Score> filter) {
        return ranking(filter).indexOf(userId) + 1;
    }

    List<Score> scores(String userId, Predicate<Score> filter) {
        List<Score> list = new ArrayList<>();
        for (Score score : scores) {
            if (score.userId.equals(userId) && filter.test(score)) {
                list.add(score);
            }
        }
        return list;
    }

    Score score(String examId, String userId) {
        for (Score score : scores) {
            if (score.examId.equals(examId) && score.userId.equals(userId)) {
                return score;
            }
        }
        return null;
    }

    // Helpers

    String nextId() {
        return String.valueOf(++lastId);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** The app's timestamp format, in UTC. */
    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** A copy of a seed object to send, without the keys only the stand-in reads. */
    static JsonObject out(JsonObject seedObject) {
        JsonObject copy = seedObject.deepCopy();
        for (String key : new String[] {"sub_cat_ids", "groups", "psg", "file"}) {
            copy.remove(key);
        }
        return copy;
    }

    /** A key's value as text; "" when the key, or the object itself, is missing. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The positive ids of a list such as "12, 15"; other entries (blank, 0, -1) mean no filter. */
    static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : list.split(",")) {
            if (toInt(id) > 0) {
                ids.add(String.valueOf(toInt(id)));
            }
        }
        return ids;
    }

    // What users do. Fields are public so tests can check them.

    public static final class User {
        public final String id;
        public final String email;
        public String accessToken;
        public String fullName = "";
        public String familyName = "";
        public String imgUrl = "";
        public String customName = "";
        public String customImgUrl = "";
        public byte[] image;
        public String fcmToken = "";
        public String langId = "";
        public String countryId = "";
        /** An account the service has deleted or blocked: signing in again is refused (sign-up). */
        public boolean deleted;
        public boolean blocked;
        /** Chosen goals: sub-category ids. */
        public final Set<String> goals = new LinkedHashSet<>();
        /** Favourite MCQ ids. */
        public final Set<String> favourites = new LinkedHashSet<>();
        /** Notes by note id. */
        public final Map<String, Note> notes = new LinkedHashMap<>();
        /** Subjects added to "my subjects". */
        public final Set<String> subjects = new LinkedHashSet<>();
        /** Books the user has opened (set-user-pdf). */
        public final Set<String> pdfs = new LinkedHashSet<>();
        /** Reviews by subject id and by PDF id. */
        public final Map<String, Review> subjectReviews = new LinkedHashMap<>();
        public final Map<String, Review> pdfReviews = new LinkedHashMap<>();
        /** Feedback, bug reports and shares, each kept as the keys it was sent with. */
        public final List<Map<String, String>> feedback = new ArrayList<>();
        public final List<Map<String, String>> bugReports = new ArrayList<>();
        public final List<Map<String, String>> shares = new ArrayList<>();
        public int appRatings;
        /** Seconds spent, by kind (mcq, pdf, web), summed from set-user-time-spent. */
        public final Map<String, Long> timeSpent = new LinkedHashMap<>();
        public JsonElement address;
        public int maxChallengePerDay = 5;
        /** Notices reached (notice id to sync id) and seen. */
        public final Map<String, String> noticesReached = new LinkedHashMap<>();
        public final Set<String> noticesSeen = new LinkedHashSet<>();
        /** The app version it last reported. */
        public final Map<String, String> appVersion = new LinkedHashMap<>();
        public final String createdAt = now();

        User(String id, String email, String accessToken) {
            this.id = id;
            this.email = email;
            this.accessToken = accessToken;
        }

        /** The name the app shows: the custom name when it is set. */
        public String name() {
            return customName.isEmpty() ? fullName : customName;
        }
    }

    public static final class Note {
        public final String id;
        public final String subjectId;
        public final String mcqId;
        public String text;
        public final String createdAt = now();
        public String updatedAt = createdAt;

        Note(String id, String subjectId, String mcqId, String text) {
            this.id = id;
            this.subjectId = subjectId;
            this.mcqId = mcqId;
            this.text = text;
        }
    }

    public static final class Review {
        public final float rating;
        public final String comment;

        Review(float rating, String comment) {
            this.rating = rating;
            this.comment = comment;
        }
    }

    /** A member of an exam group; status as the app reads Profile.status (0 recent ... 8 busy). */
    public static final class Member {
        public final String userId;
        public int status;
        public String challengeId = "";

        Member(String userId, int status) {
            this.userId = userId;
            this.status = status;
        }
    }

    public static final class Group {
        public final String id;
        public final String keyId;
        public final String adminId;
        public final String langId;
        public String name;
        public String subjectId;
        public int totalQuiz;
        public int totalTime;
        public int isExaminer;
        public String challengeId = "";
        public String examId = "";
        public boolean active = true;
        public final long createdMillis = System.currentTimeMillis();
        /** Members by user id, the admin first. */
        public final Map<String, Member> members = new LinkedHashMap<>();

        Group(String id, String keyId, String adminId, String langId) {
            this.id = id;
            this.keyId = keyId;
            this.adminId = adminId;
            this.langId = langId;
        }

        public int count(int status) {
            int n = 0;
            for (Member m : members.values()) {
                n += m.status == status ? 1 : 0;
            }
            return n;
        }
    }

    public static final class Exam {
        public final String id;
        public final String keyId;
        public final String adminId;
        public final String groupId;
        public final String langId;
        public final String subjectId;
        public String name;
        public int totalQuiz;
        public int totalTimeMin;
        public int isNegativeMarks;
        public int isExaminer;
        public String challengeId = "";
        public final List<String> mcqIds = new ArrayList<>();
        public final String createdAt = now();

        Exam(String id, String keyId, String adminId, String groupId, String langId, String subjectId) {
            this.id = id;
            this.keyId = keyId;
            this.adminId = adminId;
            this.groupId = groupId;
            this.langId = langId;
            this.subjectId = subjectId;
        }
    }

    /** One user's submitted result of one exam, with the answers it was computed from. */
    public static final class Score {
        public final String id;
        public final String examId;
        public final String userId;
        public final String groupId;
        public final String langId;
        public final String subjectId;
        public int rightQuiz;
        public int wrongQuiz;
        public int skipQuiz;
        public int unseenQuiz;
        public int totalQuiz;
        public float percent;
        public double points;
        public long spendTimeSec;
        public int isQuit;
        /** Answer given per MCQ id ("" when not answered). */
        public final Map<String, String> answers = new LinkedHashMap<>();
        public String createdAt = now();

        Score(String id, String examId, String userId, String groupId, String langId, String subjectId) {
            this.id = id;
            this.examId = examId;
            this.userId = userId;
            this.groupId = groupId;
            this.langId = langId;
            this.subjectId = subjectId;
        }
    }

    public static final class Challenge {
        public final String id;
        public final String fromId;
        public final String toId;
        public final String subjectId;
        /** 0 sent, 1 accepted (a group was made from it), 2 rejected. */
        public int status;
        public final long createdMillis = System.currentTimeMillis();

        Challenge(String id, String fromId, String toId, String subjectId) {
            this.id = id;
            this.fromId = fromId;
            this.toId = toId;
            this.subjectId = subjectId;
        }
    }

    /** One request as it reached the server: path, caller id, form keys, and a JSON body if any. */
    public static final class Request {
        public final String path;
        public final String userId;
        public final Map<String, String> params;
        public final String body;

        Request(String path, String userId, Map<String, String> params, String body) {
            this.path = path;
            this.userId = userId;
            this.params = params;
            this.body = body;
        }

        @Override
        public String toString() {
            return path + " " + userId + " " + params + (body.isEmpty() ? "" : " " + body);
        }
    }
}
