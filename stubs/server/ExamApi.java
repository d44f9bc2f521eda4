// Stand-in for the quiz app's backend server: exam groups and their members, exams, submitted
// answers and scores, ranks (performance, toppers) and challenges between users. Not the real
// backend.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

final class ExamApi {
    /** Member statuses as the app reads Profile.status. */
    static final int RECENT = 0, JOINED = 1, INVITED = 2, REQUESTED = 3, REMOVED = 4, REJECTED = 5, REJECTED_BY_MEMBER = 6, EXITED = 7, BUSY = 8;
    /** How long a group waits for its members before it expires. */
    static final int GROUP_MINUTES = 60;

    private ExamApi() {
    }

    static void register(Map<String, Function<QuizServer.Call, JsonObject>> routes) {
        routes.put("create-exam-group", ExamApi::createGroup);
        routes.put("get-exam-group", c -> groupAnswer(c, group(c)));
        // In *-member paths the admin acts on memberId; in *-admin paths a member acts towards the admin.
        routes.put("invite-exam-group-member", c -> setStatus(c, c.need("memberId"), INVITED));
        routes.put("accept-exam-group-member", c -> setStatus(c, c.need("memberId"), JOINED));
        routes.put("reject-exam-group-member", c -> setStatus(c, c.need("memberId"), REJECTED));
        routes.put("remove-exam-group-member", c -> setStatus(c, c.need("memberId"), REMOVED));
        routes.put("request-exam-group-admin", c -> setStatus(c, self(c), REQUESTED));
        routes.put("accept-exam-group-admin", c -> setStatus(c, self(c), JOINED));
        routes.put("reject-exam-group-admin", c -> setStatus(c, self(c), REJECTED_BY_MEMBER));
        routes.put("busy-for-exam-group", c -> setStatus(c, self(c), BUSY));
        routes.put("exit-from-exam-group", c -> setStatus(c, self(c), EXITED));
        routes.put("close-exam-group", ExamApi::closeGroup);
        routes.put("notify-exam-group-members", ExamApi::updateGroup);
        routes.put("invite-challengers", ExamApi::inviteChallengers);
        routes.put("get-exam-group-mix-members", c -> members(c, true));
        routes.put("get-exam-group-recent-members", c -> members(c, false));
        routes.put("create-exam", ExamApi::createExam);
        routes.put("get-exam-mcq", c -> examAnswer(c, "examKeyId", true));
        routes.put("set-user-exam-ans-score", ExamApi::submit);
        routes.put("get-exam", c -> examAnswer(c, "keyId", false));
        routes.put("get-scores", ExamApi::scores);
        routes.put("get-topper", ExamApi::toppers);
        routes.put("get-user-performance", c -> {
            JsonObject answer = c.ok();
            answer.add("performance", performance(c.store, c.user.id, filter(c)));
            return answer;
        });
        routes.put("send-challenge", ExamApi::sendChallenge);
        routes.put("reject-challenge", ExamApi::rejectChallenge);
    }

    // Groups

    /** A new group with the caller as admin; from an accepted challenge, the challenger is invited. */
    private static JsonObject createGroup(QuizServer.Call c) {
        Store.Challenge challenge = null;
        if (!c.get("challengeId").isEmpty()) {
            challenge = c.store.challenges.get(c.get("challengeId"));
            if (challenge == null || !challenge.toId.equals(c.user.id)) {
                throw new QuizServer.Refused(10, "no such challenge for this user");
            }
        }
        String subjectId = c.get("subjectId").isEmpty() && challenge != null ? challenge.subjectId : c.get("subjectId");
        if (!subjectId.isEmpty() && !c.store.subjects.containsKey(subjectId)) {
            throw new QuizServer.Refused(10, "unknown subject");
        }
        Store.Group group = new Store.Group(c.store.nextId(), key(), c.user.id, AccountApi.lang(c.user));
        group.name = c.get("name");
        group.subjectId = subjectId;
        group.totalQuiz = c.num("totalQuiz");
        group.totalTime = c.num("totalTime");
        group.isExaminer = c.num("isExaminer");
        group.members.put(c.user.id, new Store.Member(c.user.id, JOINED));
        if (challenge != null) {
            challenge.status = 1;
            group.challengeId = challenge.id;
            Store.Member challenger = new Store.Member(challenge.fromId, INVITED);
            challenger.challengeId = challenge.id;
            group.members.put(challenge.fromId, challenger);
        }
        c.store.groups.put(group.id, group);
        return groupAnswer(c, group);
    }

    /** The group the call names by groupId and keyId (and adminId when sent). */
    private static Store.Group group(QuizServer.Call c) {
        Store.Group group = c.store.groups.get(c.need("groupId"));
        if (group == null || !group.keyId.equals(c.need("keyId")) || !c.get("adminId").isEmpty() && !group.adminId.equals(c.get("adminId"))) {
            throw new QuizServer.Refused(10, "no such group");
        }
        return group;
    }

    /** The member a member-side call is about: memberId when it names a user, else the caller. */
    private static String self(QuizServer.Call c) {
        return c.store.users.containsKey(c.get("memberId")) ? c.get("memberId") : c.user.id;
    }

    /**
     * Moves a member to a status. An invite meeting a request (either way round) joins, and neither
     * undoes a join. The admin's own membership never changes (e.g. opening one's own group link).
     */
    private static JsonObject setStatus(QuizServer.Call c, String userId, int status) {
        Store.Group group = group(c);
        if (!c.store.users.containsKey(userId)) {
            throw new QuizServer.Refused(10, "unknown member");
        }
        if (!group.active || remainingMinutes(group) <= 0) {
            throw new QuizServer.Refused(1, "group closed or expired");
        }
        Store.Member member = group.members.computeIfAbsent(userId, id -> new Store.Member(id, RECENT));
        boolean meets = member.status == INVITED && status == REQUESTED || member.status == REQUESTED && status == INVITED;
        if (!userId.equals(group.adminId)) {
            member.status = meets || member.status == JOINED && (status == INVITED || status == REQUESTED) ? JOINED : status;
        }
        if (!c.get("challengeId").isEmpty()) {
            member.challengeId = c.get("challengeId");
        }
        JsonObject answer = groupAnswer(c, group);
        answer.addProperty("is_notify", 0);
        return answer;
    }

    private static JsonObject closeGroup(QuizServer.Call c) {
        Store.Group group = group(c);
        group.active = false;
        return groupAnswer(c, group);
    }

    /** The admin changed the subject, question count or time: the body is the group as the app holds it. */
    private static JsonObject updateGroup(QuizServer.Call c) {
        if (c.json == null || !c.json.isJsonObject()) {
            throw new QuizServer.Refused(10, "expected an exam group");
        }
        JsonObject body = c.json.getAsJsonObject();
        Store.Group group = c.store.groups.get(Store.str(body, "id"));
        if (group == null || !group.keyId.equals(Store.str(body, "key_id"))) {
            throw new QuizServer.Refused(10, "no such group");
        }
        String subjectId = Store.str(body, "subject_id");
        if (!subjectId.isEmpty() && !c.store.subjects.containsKey(subjectId)) {
            throw new QuizServer.Refused(10, "unknown subject");
        }
        group.subjectId = subjectId;
        group.totalQuiz = Store.toInt(Store.str(body, "total_quiz"));
        group.totalTime = Store.toInt(Store.str(body, "total_time"));
        return groupAnswer(c, group);
    }

    /** Invites everyone whose challenge on this subject the admin has not answered yet. */
    private static JsonObject inviteChallengers(QuizServer.Call c) {
        Store.Group group = group(c);
        for (Store.Challenge challenge : c.store.challenges.values()) {
            if (challenge.toId.equals(group.adminId) && challenge.status == 0
                    && (c.get("subjectId").isEmpty() || challenge.subjectId.equals(c.get("subjectId")))
                    && !group.members.containsKey(challenge.fromId)) {
                challenge.status = 1;
                Store.Member member = new Store.Member(challenge.fromId, INVITED);
                member.challengeId = challenge.id;
                group.members.put(member.userId, member);
            }
        }
        return groupAnswer(c, group);
    }

    /**
     * The people of a group as its member list shows them. mix: the group's members (the caller's
     * own row too, which the app labels "you") and, for the admin, the users not in it yet (status
     * 0) to invite; otherwise only those.
     */
    private static JsonObject members(QuizServer.Call c, boolean mix) {
        Store.Group group = c.store.groups.get(c.need("groupId"));
        if (group == null) {
            throw new QuizServer.Refused(10, "no such group");
        }
        List<JsonObject> list = new ArrayList<>();
        if (mix) {
            for (Store.Member member : group.members.values()) {
                Store.User user = c.store.users.get(member.userId);
                if (c.found(user.name())) {
                    list.add(member(c.store, user, member));
                }
            }
        }
        if (!mix || c.num("isAdmin") == 1) {
            List<Store.User> recent = recent(c.store, group);
            // Those the admin has met before (groups, challenges) first.
            recent.sort(Comparator.comparing((Store.User u) -> !met(c.store, group.adminId, u.id)));
            for (Store.User user : recent) {
                if (c.found(user.name())) {
                    list.add(member(c.store, user, new Store.Member(user.id, RECENT)));
                }
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("profiles", c.page(list, answer));
        return answer;
    }

    /** Users the admin can invite: everyone not in the group. */
    private static List<Store.User> recent(Store store, Store.Group group) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (!group.members.containsKey(user.id)) {
                list.add(user);
            }
        }
        return list;
    }

    private static boolean met(Store store, String a, String b) {
        for (Store.Group g : store.groups.values()) {
            if (g.members.containsKey(a) && g.members.containsKey(b)) {
                return true;
            }
        }
        for (Store.Challenge ch : store.challenges.values()) {
            if (ch.fromId.equals(a) && ch.toId.equals(b) || ch.fromId.equals(b) && ch.toId.equals(a)) {
                return true;
            }
        }
        return false;
    }

    // Exams

    /** An exam of totalQuiz questions drawn at random from the subject; in a group, the group's exam. */
    private static JsonObject createExam(QuizServer.Call c) {
        String subjectId = c.need("subjectId");
        JsonObject subject = c.store.subjects.get(subjectId);
        if (subject == null || c.num("totalQuiz") <= 0 || c.num("totalTime") <= 0) {
            throw new QuizServer.Refused(10, "unknown subject, or no questions or time");
        }
        Store.Group group = c.get("groupId").isEmpty() ? null : group(c);
        if (group != null && (!group.active || !group.adminId.equals(c.user.id))) {
            throw new QuizServer.Refused(1, "only the admin of an open group starts its exam");
        }
        List<String> pool = new ArrayList<>();
        for (JsonObject mcq : ContentApi.childrenOf(c.store.mcqs, subjectId, "subject_id")) {
            pool.add(Store.str(mcq, "mcq_id"));
        }
        Collections.shuffle(pool);
        // Members open a group's exam from the group (exam_id with the group's key_id), so it shares that key.
        Store.Exam exam = new Store.Exam(c.store.nextId(), group == null ? key() : group.keyId, c.user.id, group == null ? "0" : group.id, AccountApi.lang(c.user), subjectId);
        exam.mcqIds.addAll(pool.subList(0, Math.min(pool.size(), c.num("totalQuiz"))));
        exam.name = c.get("name").isEmpty() ? Store.str(subject, "name") : c.get("name");
        exam.totalQuiz = exam.mcqIds.size();
        exam.totalTimeMin = c.num("totalTime");
        exam.isNegativeMarks = c.num("isNegativeMarks");
        exam.isExaminer = c.num("isExaminer");
        if (group != null) {
            exam.challengeId = group.challengeId;
            group.examId = exam.id;
            group.subjectId = subjectId;
            group.totalQuiz = exam.totalQuiz;
            group.totalTime = exam.totalTimeMin;
        }
        c.store.exams.put(exam.id, exam);
        JsonObject answer = c.ok();
        answer.add("exam", exam(c, exam, false));
        return answer;
    }

    private static Store.Exam exam(QuizServer.Call c, String idKey, String keyKey) {
        Store.Exam exam = c.store.exams.get(c.need(idKey));
        if (exam == null || !exam.keyId.equals(c.need(keyKey))) {
            throw new QuizServer.Refused(10, "no such exam");
        }
        return exam;
    }

    /** The exam of examId and the key sent under keyKey; get-exam-mcq also sends its questions. */
    private static JsonObject examAnswer(QuizServer.Call c, String keyKey, boolean withQuestions) {
        JsonObject answer = c.ok();
        answer.add("exam", exam(c, exam(c, "examId", keyKey), withQuestions));
        return answer;
    }

    /**
     * Scores the submitted answers against the exam's questions: +1 and -0.25 with negative marks,
     * else +0.75 per right answer, as the app counts. A second submission (the quit path) replaces
     * the first.
     */
    private static JsonObject submit(QuizServer.Call c) {
        if (c.json == null || !c.json.isJsonObject()) {
            throw new QuizServer.Refused(10, "expected an exam");
        }
        JsonObject body = c.json.getAsJsonObject();
        Store.Exam exam = c.store.exams.get(Store.str(body, "id"));
        if (exam == null || !exam.keyId.equals(Store.str(body, "key_id"))) {
            throw new QuizServer.Refused(10, "no such exam");
        }
        Map<String, JsonObject> sent = new HashMap<>();
        if (body.has("mcq") && body.get("mcq").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("mcq")) {
                sent.put(Store.str(e.getAsJsonObject(), "mcq_id"), e.getAsJsonObject());
            }
        }
        c.store.scores.remove(c.store.score(exam.id, c.user.id));
        Store.Score score = new Store.Score(c.store.nextId(), exam.id, c.user.id, exam.groupId, exam.langId, exam.subjectId);
        score.totalQuiz = exam.totalQuiz;
        for (String mcqId : exam.mcqIds) {
            JsonObject answer = sent.get(mcqId);
            String given = answer == null ? "" : Store.str(answer, "user_multi_ans");
            score.answers.put(mcqId, given);
            if (!given.isEmpty()) {
                if (isRight(c.store.mcqs.get(mcqId), given, answer)) {
                    score.rightQuiz++;
                } else {
                    score.wrongQuiz++;
                }
            } else if (answer != null && truthy(Store.str(answer, "is_seen"))) {
                score.skipQuiz++;
            } else {
                score.unseenQuiz++;
            }
        }
        score.points = exam.isNegativeMarks == 1 ? score.rightQuiz - 0.25 * score.wrongQuiz : 0.75 * score.rightQuiz;
        score.percent = score.totalQuiz == 0 ? 0 : score.rightQuiz * 100f / score.totalQuiz;
        JsonObject clientScore = body.has("score") && body.get("score").isJsonObject() ? body.getAsJsonObject("score") : new JsonObject();
        score.spendTimeSec = Math.max(0, Math.min(exam.totalTimeMin * 60L, Store.toInt(Store.str(clientScore, "spend_time_sec"))));
        score.isQuit = Store.toInt(Store.str(body, "is_quit"));
        c.store.scores.add(score);
        JsonObject answer = c.ok();
        answer.add("score", score(c.store, score));
        answer.add("performance", performance(c.store, c.user.id, s -> s.langId.equals(exam.langId)));
        answer.add("top_subjects", topSubjects(c.store, c.user));
        answer.addProperty("utc_current_time", Store.now());
        return answer;
    }

    /**
     * The app's own comparison is not in the checkout, so an answer counts as right when it is the
     * right option's key ("1".."6") or text; anything else falls back to the app's is_right. A
     * question with several right options (multi_ans) is right only with exactly their keys.
     */
    private static boolean isRight(JsonObject mcq, String given, JsonObject answer) {
        String keys = Store.str(mcq, "multi_ans");
        if (!keys.isEmpty()) {
            // Several right options: the keys picked must be exactly those, in any order ("31" for "1,3").
            return digits(given).equals(digits(keys));
        }
        String key = Store.str(mcq, "ans");
        if (given.equals(key) || given.equalsIgnoreCase(Store.str(mcq, "opt" + key))) {
            return true;
        }
        for (int i = 1; i <= 6; i++) {
            if (given.equals(String.valueOf(i)) || given.equalsIgnoreCase(Store.str(mcq, "opt" + i))) {
                return false;
            }
        }
        return truthy(Store.str(answer, "is_right"));
    }

    private static String digits(String keys) {
        return keys.chars().filter(Character::isDigit).sorted()
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
    }

    static boolean truthy(String flag) {
        return flag.equals("1") || flag.equals("true");
    }

    /** Past results: of one exam or group, ranked; else the caller's own, newest first. */
    private static JsonObject scores(QuizServer.Call c) {
        boolean shared = Store.toInt(c.get("examId")) > 0 || Store.toInt(c.get("groupId")) > 0;
        Predicate<Store.Score> filter = filter(c);
        List<Store.Score> found = new ArrayList<>();
        for (Store.Score score : c.store.scores) {
            JsonObject subject = c.store.subjects.get(score.subjectId);
            if (filter.test(score) && (shared || score.userId.equals(c.user.id)) && c.found(Store.str(subject, "name"), c.store.exams.get(score.examId).name)) {
                found.add(score);
            }
        }
        if (shared) {
            found.sort(Comparator.comparingDouble((Store.Score s) -> -s.points));
        } else {
            Collections.reverse(found);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Store.Score score : found) {
            list.add(score(c.store, score));
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("scores", c.page(list, answer));
        return answer;
    }

    /** Users ranked by the points of their scores under the call's filters (language, exam, group, subject). */
    private static JsonObject toppers(QuizServer.Call c) {
        Predicate<Store.Score> filter = filter(c);
        List<JsonObject> list = new ArrayList<>();
        List<String> ranking = c.store.ranking(filter);
        for (String userId : ranking) {
            Store.User user = c.store.users.get(userId);
            if (c.found(user.name())) {
                JsonObject row = AccountApi.person(c.store, user);
                JsonObject stats = performance(c.store, userId, filter, ranking);
                row.add("global_rank", stats.get("global_rank"));
                row.add("points", stats.get("sum_points"));
                row.add("sum_points", stats.get("sum_points"));
                row.add("percent", stats.get("avg_percent"));
                row.add("avg_percent", stats.get("avg_percent"));
                row.add("performance", stats);
                list.add(row);
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("profiles", c.page(list, answer));
        return answer;
    }

    /** Scores in the call's language and, when positive, of its exam, group and subject. */
    private static Predicate<Store.Score> filter(QuizServer.Call c) {
        String langId = c.get("langId");
        String examId = c.get("examId");
        String groupId = c.get("groupId");
        String subjectId = c.get("subjectId");
        return s -> (langId.isEmpty() || s.langId.equals(langId))
                && (Store.toInt(examId) <= 0 || s.examId.equals(examId))
                && (Store.toInt(groupId) <= 0 || s.groupId.equals(groupId))
                && (Store.toInt(subjectId) <= 0 || s.subjectId.equals(subjectId));
    }

    // Challenges

    private static JsonObject sendChallenge(QuizServer.Call c) {
        String subjectId = c.need("subjectId");
        Store.User to = c.store.users.get(c.need("toUserId"));
        if (!c.store.subjects.containsKey(subjectId) || to == null || to == c.user) {
            throw new QuizServer.Refused(10, "unknown subject or user");
        }
        // Both ends have a daily limit (max_challenge_per_day).
        if (today(c.store, c.user, true) >= c.user.maxChallengePerDay || today(c.store, to, false) >= to.maxChallengePerDay) {
            throw new QuizServer.Refused(1, "daily challenge limit reached");
        }
        Store.Challenge challenge = new Store.Challenge(c.store.nextId(), c.user.id, to.id, subjectId);
        c.store.challenges.put(challenge.id, challenge);
        JsonObject answer = c.ok();
        answer.addProperty("id", challenge.id);
        answer.addProperty("total_challenge_send", today(c.store, c.user, true));
        answer.addProperty("last_challenge_send_at", Store.time(challenge.createdMillis));
        answer.addProperty("last_challenge_send_to", to.id);
        return answer;
    }

    private static JsonObject rejectChallenge(QuizServer.Call c) {
        Store.Challenge challenge = c.store.challenges.get(c.need("challengeId"));
        if (challenge == null) {
            throw new QuizServer.Refused(10, "no such challenge");
        }
        challenge.status = 2;
        return c.ok();
    }

    /** Challenges the user sent (or received) today, UTC. */
    private static int today(Store store, Store.User user, boolean sent) {
        String day = Store.now().substring(0, 10);
        int n = 0;
        for (Store.Challenge ch : store.challenges.values()) {
            if ((sent ? ch.fromId : ch.toId).equals(user.id) && Store.time(ch.createdMillis).startsWith(day)) {
                n++;
            }
        }
        return n;
    }

    /** The challenge fields of a profile: today's counts and the latest sent and received. */
    static void challengeCounts(Store store, Store.User user, JsonObject p) {
        Store.Challenge sent = null;
        Store.Challenge received = null;
        for (Store.Challenge ch : store.challenges.values()) {
            sent = ch.fromId.equals(user.id) ? ch : sent;
            received = ch.toId.equals(user.id) ? ch : received;
        }
        int sentToday = today(store, user, true);
        p.addProperty("total_challenge_send", sentToday);
        p.addProperty("total_challenge_receive", today(store, user, false));
        p.addProperty("challenge_left", Math.max(0, user.maxChallengePerDay - sentToday));
        p.addProperty("last_challenge_send_at", sent == null ? "" : Store.time(sent.createdMillis));
        p.addProperty("last_challenge_send_to", sent == null ? "" : sent.toId);
        p.addProperty("last_challenge_receive_at", received == null ? "" : Store.time(received.createdMillis));
        p.addProperty("last_challenge_receive_from", received == null ? "" : received.fromId);
        p.addProperty("last_challenge_exam_at", "");
    }

    // JSON the app reads

    /** A user's totals over the scores that pass the filter, with the rank among all users there. */
    static JsonObject performance(Store store, String userId, Predicate<Store.Score> filter) {
        return performance(store, userId, filter, store.ranking(filter));
    }

    /** The same, with the users already ranked under that filter. */
    static JsonObject performance(Store store, String userId, Predicate<Store.Score> filter, List<String> ranking) {
        List<Store.Score> mine = store.scores(userId, filter);
        JsonObject p = new JsonObject();
        long spentMs = mine.stream().mapToLong(s -> s.spendTimeSec * 1000).sum();
        long quizzes = mine.stream().mapToLong(s -> s.totalQuiz).sum();
        p.addProperty("exam_count", mine.size());
        p.addProperty("global_rank", ranking.indexOf(userId) + 1L);
        p.addProperty("avg_percent", (float) mine.stream().mapToDouble(s -> s.percent).average().orElse(0));
        p.addProperty("sum_points", mine.stream().mapToDouble(s -> s.points).sum());
        p.addProperty("sum_spend_time_ms", spentMs);
        p.addProperty("sum_total_quiz", quizzes);
        p.addProperty("sum_total_time_min", mine.stream().mapToLong(s -> store.exams.get(s.examId).totalTimeMin).sum());
        p.addProperty("avg_time_per_quiz_ms", quizzes == 0 ? 0 : (double) spentMs / quizzes);
        return p;
    }

    /** The user's best subjects by points, at most five. */
    static JsonArray topSubjects(Store store, Store.User user) {
        Map<String, Double> points = new HashMap<>();
        for (Store.Score score : store.scores(user.id, s -> true)) {
            points.merge(score.subjectId, score.points, Double::sum);
        }
        List<String> ids = new ArrayList<>(points.keySet());
        ids.sort(Comparator.comparingDouble((String id) -> -points.get(id)));
        JsonArray list = new JsonArray();
        for (String id : ids.subList(0, Math.min(5, ids.size()))) {
            list.add(ContentApi.subject(store, store.subjects.get(id), user));
        }
        return list;
    }

    private static JsonObject exam(QuizServer.Call c, Store.Exam exam, boolean withQuestions) {
        JsonObject subject = c.store.subjects.get(exam.subjectId);
        Store.Group group = c.store.groups.get(exam.groupId);
        Store.Score score = c.store.score(exam.id, c.user.id);
        JsonObject e = new JsonObject();
        e.addProperty("id", exam.id);
        e.addProperty("key_id", exam.keyId);
        e.addProperty("admin_id", exam.adminId);
        e.addProperty("group_id", Long.parseLong(exam.groupId));
        e.addProperty("lang_id", exam.langId);
        e.addProperty("subject_id", Store.toInt(exam.subjectId));
        e.addProperty("subject_name", Store.str(subject, "name"));
        e.addProperty("subject_parent_name", Store.str(subject, "parent_name"));
        e.addProperty("name", exam.name);
        e.addProperty("total_time_min", exam.totalTimeMin);
        e.addProperty("total_quiz", exam.totalQuiz);
        e.addProperty("show_exp", 1);
        e.addProperty("is_negative_marks", exam.isNegativeMarks);
        e.addProperty("is_examiner", exam.isExaminer);
        // An exam is over for a user who has handed it in, and for everyone once its group is closed.
        e.addProperty("is_closed", score != null || group != null && !group.active ? 1 : 0);
        e.addProperty("is_active", 1);
        e.addProperty("is_quit", score == null ? 0 : score.isQuit);
        e.addProperty("challenge_id", exam.challengeId);
        e.addProperty("created_at", exam.createdAt);
        e.addProperty("updated_at", exam.createdAt);
        if (withQuestions) {
            JsonArray mcqs = new JsonArray();
            for (String id : exam.mcqIds) {
                mcqs.add(ContentApi.mcq(c, c.store.mcqs.get(id)));
            }
            e.add("mcq", mcqs);
        }
        if (score != null) {
            e.add("score", score(c.store, score));
        }
        return e;
    }

    private static JsonObject score(Store store, Store.Score score) {
        Store.Exam exam = store.exams.get(score.examId);
        JsonObject subject = store.subjects.get(score.subjectId);
        JsonObject s = new JsonObject();
        s.addProperty("id", score.id);
        s.addProperty("exam_id", score.examId);
        s.addProperty("key_id", exam.keyId);
        s.addProperty("admin_id", exam.adminId);
        s.addProperty("group_id", score.groupId);
        s.addProperty("user_id", score.userId);
        s.addProperty("lang_id", score.langId);
        s.addProperty("name", exam.name);
        s.addProperty("subject_id", score.subjectId);
        s.addProperty("subject_name", Store.str(subject, "name"));
        s.addProperty("subject_img_url", "");
        s.addProperty("subject_parent_name", Store.str(subject, "parent_name"));
        s.addProperty("global_rank", store.rank(score.userId, x -> x.langId.equals(score.langId)));
        s.addProperty("group_rank", store.rank(score.userId, x -> x.examId.equals(score.examId)));
        s.addProperty("member_count", store.ranking(x -> x.examId.equals(score.examId)).size());
        s.addProperty("percent", score.percent);
        s.addProperty("points", score.points);
        s.addProperty("right_quiz", score.rightQuiz);
        s.addProperty("wrong_quiz", score.wrongQuiz);
        s.addProperty("skip_quiz", score.skipQuiz);
        s.addProperty("unseen_quiz", score.unseenQuiz);
        s.addProperty("total_quiz", score.totalQuiz);
        s.addProperty("total_time_min", exam.totalTimeMin);
        s.addProperty("spend_time_sec", score.spendTimeSec);
        s.addProperty("time_per_quiz_ms", score.totalQuiz == 0 ? 0 : score.spendTimeSec * 1000 / score.totalQuiz);
        s.addProperty("is_active", "1");
        s.addProperty("is_closed", 1);
        s.addProperty("is_examiner", exam.isExaminer);
        s.addProperty("is_negative_marks", exam.isNegativeMarks);
        s.addProperty("is_quit", score.isQuit);
        s.addProperty("created_at", score.createdAt);
        s.addProperty("updated_at", score.createdAt);
        return s;
    }

    private static JsonObject groupAnswer(QuizServer.Call c, Store.Group group) {
        JsonObject answer = c.ok();
        answer.add("exam_group", group(c, group));
        JsonArray notified = new JsonArray();
        for (Store.Member m : group.members.values()) {
            if (!m.userId.equals(c.user.id) && (m.status == JOINED || m.status == INVITED || m.status == REQUESTED)) {
                notified.add(m.userId);
            }
        }
        answer.add("notified_member_ids", notified);
        return answer;
    }

    /** The group as the caller sees it: member is the caller's own membership. */
    private static JsonObject group(QuizServer.Call c, Store.Group group) {
        JsonObject subject = c.store.subjects.get(group.subjectId);
        Store.User admin = c.store.users.get(group.adminId);
        Store.Member mine = group.members.getOrDefault(c.user.id, new Store.Member(c.user.id, RECENT));
        int minutes = remainingMinutes(group);
        JsonObject g = new JsonObject();
        g.addProperty("id", group.id);
        g.addProperty("key_id", group.keyId);
        g.addProperty("admin_id", group.adminId);
        g.add("admin", member(c.store, admin, group.members.get(group.adminId)));
        g.addProperty("admin_name", admin.name());
        g.add("member", member(c.store, c.user, mine));
        g.addProperty("challenge_id", group.challengeId);
        // Everyone who challenged the admin on this subject: members who came from a challenge, and
        // the challenges still waiting, which invite-challengers would bring in.
        int challengers = 0;
        for (Store.Member m : group.members.values()) {
            challengers += m.challengeId.isEmpty() ? 0 : 1;
        }
        for (Store.Challenge ch : c.store.challenges.values()) {
            challengers += ch.toId.equals(group.adminId) && ch.status == 0 && ch.subjectId.equals(group.subjectId)
                    && !group.members.containsKey(ch.fromId) ? 1 : 0;
        }
        g.addProperty("challenger_count", challengers);
        g.addProperty("exam_id", group.examId);
        g.addProperty("invite_count", group.count(INVITED));
        g.addProperty("join_count", group.count(JOINED));
        g.addProperty("request_count", group.count(REQUESTED));
        g.addProperty("recent_count", recent(c.store, group).size());
        g.addProperty("remained_minute", minutes);
        g.addProperty("is_active", group.active ? 1 : 0);
        g.addProperty("is_examiner", group.isExaminer);
        g.addProperty("is_expired", minutes <= 0 ? 1 : 0);
        g.addProperty("is_invited", mine.status == INVITED ? 1 : 0);
        g.addProperty("is_rejected", mine.status == REJECTED || mine.status == REJECTED_BY_MEMBER ? 1 : 0);
        g.addProperty("is_removed", mine.status == REMOVED ? 1 : 0);
        g.addProperty("is_requested", mine.status == REQUESTED ? 1 : 0);
        g.addProperty("lang_id", group.langId);
        g.addProperty("name", group.name);
        g.addProperty("parent_name", Store.str(subject, "parent_name"));
        g.addProperty("subject_id", group.subjectId);
        g.addProperty("subject_img_url", "");
        g.addProperty("subject_name", Store.str(subject, "name"));
        g.addProperty("subject_total_quiz", ContentApi.childrenOf(c.store.mcqs, group.subjectId, "subject_id").size());
        g.addProperty("total_quiz", group.totalQuiz);
        g.addProperty("total_time", group.totalTime);
        g.addProperty("created_at", Store.time(group.createdMillis));
        g.addProperty("updated_at", Store.now());
        return g;
    }

    private static JsonObject member(Store store, Store.User user, Store.Member member) {
        JsonObject p = AccountApi.person(store, user);
        p.addProperty("status", member.status);
        p.addProperty("challenge_id", member.challengeId);
        JsonObject stats = performance(store, user.id, s -> s.langId.equals(AccountApi.lang(user)));
        p.add("global_rank", stats.get("global_rank"));
        p.add("sum_points", stats.get("sum_points"));
        p.add("avg_percent", stats.get("avg_percent"));
        return p;
    }

    private static int remainingMinutes(Store.Group group) {
        long elapsed = (System.currentTimeMillis() - group.createdMillis) / 60000;
        return (int) Math.max(0, GROUP_MINUTES - elapsed);
    }

    /** Groups and exams are opened with their id and this key, as in the app's share links. */
    private static String key() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }
}
