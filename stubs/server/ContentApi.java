// Stand-in for the quiz app's backend server: the catalogue (MCQ subjects and questions, PDF books
// and their pages, websites, news, passages) and what users do with it (notes, bookmarks, reviews,
// bug reports, shares, "my subjects"). Not the real backend.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class ContentApi {
    private ContentApi() {
    }

    static void register(Map<String, Function<QuizServer.Call, JsonObject>> routes) {
        routes.put("get-user-resource", ContentApi::resource);
        routes.put("get-user-sbj-mcq-parent", c -> parents(c, c.store.mcqParents, c.store.subjects, "subjectIds", "subject_id"));
        routes.put("get-user-pdf-parent", c -> parents(c, c.store.pdfParents, c.store.pdfs, "pdfIds", "pdf_id"));
        routes.put("get-parent-group-mcq", c -> groups(c, c.store.mcqParents, c.store.subjects));
        routes.put("get-parent-group-pdf", c -> groups(c, c.store.pdfParents, c.store.pdfs));
        routes.put("get-user-sbj-mcq", ContentApi::subjects);
        routes.put("set-user-sbj-mcq", c -> toggle(c, c.store.subjects, "subjectId", c.user.subjects));
        routes.put("set-user-sbj-mcq-review", c -> review(c, c.store.subjects, "subjectId", c.user.subjectReviews));
        routes.put("get-mcq", ContentApi::mcqs);
        routes.put("get-mcq-types", ContentApi::mcqTypes);
        routes.put("set-user-note-mcq", ContentApi::note);
        routes.put("set-user-fvt-mcq", c -> toggle(c, c.store.mcqs, "mcqId", c.user.favourites));
        routes.put("set-user-bug-mcq", c -> report(c, c.store.mcqs, "mcqId", c.user.bugReports, "mcq"));
        routes.put("set-user-share-mcq", c -> report(c, c.store.mcqs, "mcqId", c.user.shares, "mcq"));
        routes.put("get-user-pdf", ContentApi::pdfs);
        routes.put("set-user-pdf", c -> toggle(c, c.store.pdfs, "pdfId", c.user.pdfs));
        routes.put("get-pdf-pages", ContentApi::pdfPages);
        routes.put("set-user-pdf-review", c -> review(c, c.store.pdfs, "pdfId", c.user.pdfReviews));
        routes.put("set-user-bug-pdf", c -> report(c, c.store.pdfs, "pdfId", c.user.bugReports, "pdf"));
        routes.put("set-user-share-pdf", c -> report(c, c.store.pdfs, "pdfId", c.user.shares, "pdf"));
        routes.put("get-user-web", ContentApi::userWebs);
        routes.put("get-web", ContentApi::webs);
        routes.put("set-user-share-web", c -> report(c, c.store.webs, "webId", c.user.shares, "web"));
        routes.put("get-news-data", ContentApi::news);
        routes.put("get-passage", ContentApi::passage);
    }

    /** The counts the home screen needs to show its MCQ, PDF and web tabs, within the user's goals. */
    private static JsonObject resource(QuizServer.Call c) {
        JsonObject summary = new JsonObject();
        summary.addProperty("mcq_count", visibleSubjects(c.store, c.user).size());
        summary.addProperty("pdf_count", inGoals(c.store.pdfs, c.user.goals).size());
        summary.addProperty("web_count", inGoals(c.store.webs, c.user.goals).size());
        List<JsonObject> news = countryNews(c, countryName(c));
        if (!news.isEmpty()) {
            summary.add("news", news.get(0));
        }
        summary.addProperty("updated_at", System.currentTimeMillis());
        JsonObject answer = c.ok();
        answer.add("resource", summary);
        return answer;
    }

    /**
     * The top categories of MCQ subjects or PDF books. parentIds picks some; otherwise those of the
     * goals the call sends (or the user's), plus includeParentIds; the childKey ids (childIdKey
     * in the children) pick the parents of some subjects or books.
     */
    private static JsonObject parents(QuizServer.Call c, Map<String, JsonObject> parents, Map<String, JsonObject> children, String childKey, String childIdKey) {
        Set<String> picked = Store.ids(c.get("parentIds"));
        Set<String> included = Store.ids(c.get("includeParentIds"));
        Set<String> childIds = Store.ids(c.get(childKey));
        Set<String> goals = goals(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject parent : parents.values()) {
            String id = Store.str(parent, "parent_id");
            List<JsonObject> kids = childrenOf(children, id);
            boolean wanted = picked.isEmpty() ? included.contains(id) || inGoals(parent, goals) : picked.contains(id);
            boolean hasChild = childIds.isEmpty() || kids.stream().anyMatch(k -> childIds.contains(Store.str(k, childIdKey)));
            boolean found = c.found(Store.str(parent, "name")) || kids.stream().anyMatch(k -> c.found(Store.str(k, "name")));
            if (wanted && hasChild && found) {
                list.add(parent(parent, kids.size(), c.user));
            }
        }
        JsonObject answer = c.ok();
        answer.add("parent", c.page(list, answer));
        return answer;
    }

    /** A parent's groups, each with the number of its children (subjects or books) in it. */
    private static JsonObject groups(QuizServer.Call c, Map<String, JsonObject> parents, Map<String, JsonObject> children) {
        JsonObject parent = parents.get(c.need("parentId"));
        if (parent == null) {
            throw new QuizServer.Refused(10, "unknown parent");
        }
        List<JsonObject> kids = childrenOf(children, Store.str(parent, "parent_id"));
        List<JsonObject> list = new ArrayList<>();
        int place = 0;
        for (JsonElement e : parent.has("groups") ? parent.getAsJsonArray("groups") : new JsonArray()) {
            JsonObject group = e.getAsJsonObject();
            place++;
            if (c.found(Store.str(group, "name"))) {
                int count = 0;
                for (JsonObject child : kids) {
                    count += Store.str(child, "group_id").equals(Store.str(group, "group_id")) ? 1 : 0;
                }
                JsonObject item = group.deepCopy();
                item.addProperty("id", Store.str(group, "group_id"));
                item.addProperty("parent_id", Store.str(parent, "parent_id"));
                item.addProperty("lang_id", AccountApi.lang(c.user));
                item.addProperty("eng_name", Store.str(group, "name"));
                item.addProperty("en_name", Store.str(group, "name"));
                item.addProperty("total_count", String.valueOf(count));
                item.addProperty("place", String.valueOf(place));
                item.addProperty("text_types", "");
                item.addProperty("is_active", "1");
                list.add(item);
            }
        }
        JsonObject answer = c.ok();
        answer.add("parent_groups", c.page(list, answer));
        return answer;
    }

    /**
     * Subjects: by subjectIds, else of the parents in parentIds (within groupIds), else within the
     * goals. parentIds -1 is the app's "popular" list: most taken in exams first.
     */
    private static JsonObject subjects(QuizServer.Call c) {
        Set<String> picked = Store.ids(c.get("subjectIds"));
        Set<String> parentIds = Store.ids(c.get("parentIds"));
        Set<String> groupIds = Store.ids(c.get("groupIds"));
        Set<String> goals = goals(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject subject : c.store.subjects.values()) {
            boolean wanted = !picked.isEmpty() ? picked.contains(Store.str(subject, "subject_id"))
                    : !parentIds.isEmpty() ? parentIds.contains(Store.str(subject, "parent_id")) : inGoals(subject, goals);
            boolean inGroup = groupIds.isEmpty() || groupIds.contains(Store.str(subject, "group_id"));
            if (wanted && inGroup && c.found(Store.str(subject, "name"), Store.str(subject, "parent_name"), Store.str(subject, "info"))) {
                list.add(subject(c.store, subject, c.user));
            }
        }
        if (c.get("parentIds").equals("-1")) {
            list.sort(Comparator.comparingLong((JsonObject s) -> -s.get("use_count").getAsLong()));
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("subject_mcq", c.page(list, answer));
        return answer;
    }

    /**
     * isActive 1 puts the item in one of the user's sets (my subjects, bookmarked questions, the books
     * the app reports when first opened), 0 takes it out; total_count is the set's size.
     */
    private static JsonObject toggle(QuizServer.Call c, Map<String, JsonObject> items, String key, Set<String> into) {
        String id = known(c, items, key);
        if (c.num("isActive") == 1) {
            into.add(id);
        } else {
            into.remove(id);
        }
        JsonObject answer = c.ok();
        answer.addProperty("id", id);
        answer.addProperty("total_count", into.size());
        return answer;
    }

    /**
     * Questions of a subject, or the user's favourites (isFavorite=1) or noted ones (isNote=1).
     * ids keeps only those ids, existIds drops the ones the app already holds, type keeps a topic
     * (the app also passes its search keyword there).
     */
    private static JsonObject mcqs(QuizServer.Call c) {
        String subjectId = c.get("subjectId");
        Set<String> ids = Store.ids(c.get("ids"));
        Set<String> exist = Store.ids(c.get("existIds"));
        String type = c.get("type").toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mcq : c.store.mcqs.values()) {
            String id = Store.str(mcq, "mcq_id");
            Store.Note note = note(c.user, id);
            boolean wanted = (subjectId.isEmpty() || Store.str(mcq, "subject_id").equals(subjectId))
                    && (ids.isEmpty() || ids.contains(id)) && !exist.contains(id)
                    && (type.isEmpty() || Store.str(mcq, "type").equalsIgnoreCase(type) || Store.str(mcq, "quiz").toLowerCase().contains(type))
                    && (c.num("isFavorite") != 1 || c.user.favourites.contains(id))
                    && (c.num("isNote") != 1 || note != null);
            if (wanted && c.found(Store.str(mcq, "quiz"), Store.str(mcq, "exp"), note == null ? "" : note.text)) {
                list.add(mcq(c, mcq, note));
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("mcq", c.page(list, answer));
        return answer;
    }

    /** The topics of a subject with their question counts, leaving out existTypes. */
    private static JsonObject mcqTypes(QuizServer.Call c) {
        String subjectId = c.get("subjectId");
        Set<String> exist = new LinkedHashSet<>();
        for (String type : c.get("existTypes").split(",")) {
            exist.add(type.trim().toLowerCase());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mcq : c.store.mcqs.values()) {
            String type = Store.str(mcq, "type");
            if (!subjectId.isEmpty() && !Store.str(mcq, "subject_id").equals(subjectId) || exist.contains(type.toLowerCase()) || !c.found(type)) {
                continue;
            }
            JsonObject item = list.stream().filter(t -> Store.str(t, "type").equals(type)).findFirst().orElse(null);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", Store.str(mcq, "mcq_id"));
                item.addProperty("mcq_id", Store.str(mcq, "mcq_id"));
                item.addProperty("type", type);
                item.addProperty("mcq_count", 0);
                item.addProperty("place", list.size() + 1);
                list.add(item);
            }
            item.addProperty("mcq_count", item.get("mcq_count").getAsInt() + 1);
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("mcq_type", c.page(list, answer));
        return answer;
    }

    /** isActive 1 writes the note (new, or the one of noteId or of the question); 0 deletes it. */
    private static JsonObject note(QuizServer.Call c) {
        String mcqId = known(c, c.store.mcqs, "mcqId");
        Store.Note note = c.user.notes.get(c.get("noteId"));
        if (note == null) {
            note = note(c.user, mcqId);
        }
        if (c.num("isActive") == 1) {
            String text = c.need("noteTxt");
            if (note == null) {
                note = new Store.Note(c.store.nextId(), Store.str(c.store.mcqs.get(mcqId), "subject_id"), mcqId, text);
                c.user.notes.put(note.id, note);
            }
            note.text = text;
            note.updatedAt = Store.now();
        } else if (note != null) {
            c.user.notes.remove(note.id);
        }
        JsonObject answer = c.ok();
        // The app reads a blank id as "deleted" and drops the note from its own copy.
        answer.addProperty("id", note == null || c.num("isActive") != 1 ? "" : note.id);
        answer.addProperty("total_count", c.user.notes.size());
        return answer;
    }

    private static JsonObject review(QuizServer.Call c, Map<String, JsonObject> items, String key, Map<String, Store.Review> reviews) {
        String id = known(c, items, key);
        float rating = (float) Double.parseDouble(c.need("rating"));
        if (rating < 0 || rating > 5) {
            throw new QuizServer.Refused(10, "rating is 0 to 5");
        }
        reviews.put(id, new Store.Review(rating, c.get("comment")));
        JsonObject answer = c.ok();
        answer.addProperty("id", id);
        return answer;
    }

    /** Keeps a bug report or a share, for an item that exists. */
    private static JsonObject report(QuizServer.Call c, Map<String, JsonObject> items, String key, List<Map<String, String>> into, String kind) {
        known(c, items, key);
        if (c.path.contains("-bug-")) {
            c.need("bugTxt");
        }
        into.add(AccountApi.record(c, kind));
        return c.ok();
    }

    private static JsonObject pdfs(QuizServer.Call c) {
        Set<String> picked = Store.ids(c.get("pdfIds"));
        Set<String> parentIds = Store.ids(c.get("parentIds"));
        Set<String> groupIds = Store.ids(c.get("groupIds"));
        Set<String> goals = goals(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject pdf : c.store.pdfs.values()) {
            boolean wanted = !picked.isEmpty() ? picked.contains(Store.str(pdf, "pdf_id"))
                    : !parentIds.isEmpty() ? parentIds.contains(Store.str(pdf, "parent_id")) : inGoals(pdf, goals);
            boolean inGroup = groupIds.isEmpty() || groupIds.contains(Store.str(pdf, "group_id"));
            if (wanted && inGroup && c.found(Store.str(pdf, "name"), Store.str(pdf, "author_names"), Store.str(pdf, "parent_name"))) {
                list.add(pdf(c, pdf));
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("pdf", c.page(list, answer));
        return answer;
    }

    /** A book's pages, less existPageIds; total_count stays the book's page count, which the app loops to. */
    private static JsonObject pdfPages(QuizServer.Call c) {
        String pdfId = known(c, c.store.pdfs, "pdfId");
        Set<String> exist = Store.ids(c.get("existPageIds"));
        List<JsonObject> pages = childrenOf(c.store.pdfPages, pdfId, "pdf_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject page : pages) {
            String id = Store.str(page, "id");
            if ((c.num("pageId") <= 0 || id.equals(c.get("pageId"))) && !exist.contains(id) && c.found(Store.str(page, "name"), Store.str(page, "place_txt"))) {
                list.add(pdfPage(c.user, page));
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("pdf_page", c.page(list, answer));
        answer.addProperty("total_count", pages.size());
        return answer;
    }

    private static JsonObject userWebs(QuizServer.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject web : inGoals(c.store.webs, goals(c))) {
            boolean pageFound = false;
            for (JsonElement page : web.getAsJsonArray("pages")) {
                pageFound |= c.found(Store.str(page.getAsJsonObject(), "name"));
            }
            if (pageFound || c.found(Store.str(web, "name"), Store.str(web, "info"), Store.str(web, "parent_name"))) {
                list.add(web(c.user, web));
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("web", c.page(list, answer));
        return answer;
    }

    /** Websites by id, or the ones holding some pages. */
    private static JsonObject webs(QuizServer.Call c) {
        Set<String> webIds = Store.ids(c.get("webIds"));
        Set<String> pageIds = Store.ids(c.get("pageIds"));
        if (webIds.isEmpty() && pageIds.isEmpty()) {
            throw new QuizServer.Refused(10, "missing webIds or pageIds");
        }
        JsonArray list = new JsonArray();
        for (JsonObject web : c.store.webs.values()) {
            boolean hasPage = false;
            for (JsonElement page : web.getAsJsonArray("pages")) {
                hasPage |= pageIds.contains(Store.str(page.getAsJsonObject(), "id"));
            }
            if (webIds.contains(Store.str(web, "web_id")) || hasPage) {
                list.add(web(c.user, web));
            }
        }
        JsonObject answer = c.ok();
        answer.addProperty("total_count", list.size());
        answer.getAsJsonObject("content").add("web", list);
        return answer;
    }

    /** News for the country the call names (with news for everyone), newest first. */
    private static JsonObject news(QuizServer.Call c) {
        Set<String> ids = Store.ids(c.get("newsIds"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : countryNews(c, c.get("countryName"))) {
            if ((ids.isEmpty() || ids.contains(Store.str(item, "news_id")))
                    && (c.get("category").isEmpty() || Store.str(item, "category").equalsIgnoreCase(c.get("category")))
                    && c.found(Store.str(item, "title"), Store.str(item, "description"))) {
                list.add(item);
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("news", c.page(list, answer));
        return answer;
    }

    /** The text behind a question's passage URL (<base>passage/<name>). */
    private static JsonObject passage(QuizServer.Call c) {
        String url = c.need("psgUrl");
        String text = c.store.passages.get(url.substring(url.lastIndexOf('/') + 1));
        if (text == null) {
            throw new QuizServer.Refused(10, "unknown passage");
        }
        JsonObject answer = c.ok();
        answer.addProperty("passage", text);
        return answer;
    }

    // Filters

    /** The goals (sub-category ids) a call asks for: its userSubCatIds, else those of its userCatIds, else the user's. */
    private static Set<String> goals(QuizServer.Call c) {
        Set<String> goals = Store.ids(c.get("userSubCatIds"));
        Set<String> cats = Store.ids(c.get("userCatIds"));
        if (goals.isEmpty() && !cats.isEmpty()) {
            for (JsonObject sub : c.store.subCategories.values()) {
                if (cats.contains(Store.str(sub, "cat_id"))) {
                    goals.add(Store.str(sub, "sub_cat_id"));
                }
            }
        }
        return goals.isEmpty() ? c.user.goals : goals;
    }

    /** Whether an item belongs to one of the goals; with no goals everything does. */
    private static boolean inGoals(JsonObject item, Set<String> goals) {
        if (goals.isEmpty()) {
            return true;
        }
        for (JsonElement id : item.getAsJsonArray("sub_cat_ids")) {
            if (goals.contains(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> inGoals(Map<String, JsonObject> items, Set<String> goals) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (inGoals(item, goals)) {
                list.add(item);
            }
        }
        return list;
    }

    static List<JsonObject> visibleSubjects(Store store, Store.User user) {
        return inGoals(store.subjects, user.goals);
    }

    private static List<JsonObject> childrenOf(Map<String, JsonObject> items, String parentId) {
        return childrenOf(items, parentId, "parent_id");
    }

    static List<JsonObject> childrenOf(Map<String, JsonObject> items, String ownerId, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (Store.str(item, key).equals(ownerId)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The id a call sends under key, which must name an item of the catalogue. */
    private static String known(QuizServer.Call c, Map<String, JsonObject> items, String key) {
        String id = c.need(key);
        if (!items.containsKey(id)) {
            throw new QuizServer.Refused(10, "unknown " + key);
        }
        return id;
    }

    private static Store.Note note(Store.User user, String mcqId) {
        for (Store.Note note : user.notes.values()) {
            if (note.mcqId.equals(mcqId)) {
                return note;
            }
        }
        return null;
    }

    private static String countryName(QuizServer.Call c) {
        JsonObject country = c.store.countries.get(c.user.countryId);
        return country == null ? "" : Store.str(country, "eng_name");
    }

    private static List<JsonObject> countryNews(QuizServer.Call c, String countryName) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : c.store.news.values()) {
            String country = Store.str(item, "country");
            if (country.isEmpty() || countryName.isEmpty() || country.equalsIgnoreCase(countryName)) {
                list.add(news(c.user, item));
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "published_at")).reversed());
        return list;
    }

    // JSON the app reads

    private static void common(JsonObject item, String name) {
        item.addProperty("eng_name", name);
        item.addProperty("en_name", name);
        item.addProperty("search_key", name.toLowerCase());
        item.addProperty("img_url", "");
        item.addProperty("eng_img_url", "");
        item.addProperty("is_active", 1);
        item.addProperty("is_removed", 0);
        item.addProperty("is_ad", 0);
        item.addProperty("make_new", 0);
        item.addProperty("created_at", "2026-12-01 00:00:00");
        item.addProperty("updated_at", "2026-12-01 00:00:00");
    }

    /** A parent row; its groups come from get-parent-group-*, which the app calls when group_list is empty. */
    private static JsonObject parent(JsonObject parent, int childCount, Store.User user) {
        JsonObject item = Store.out(parent);
        common(item, Store.str(parent, "name"));
        item.addProperty("id", Store.toInt(Store.str(parent, "parent_id")));
        item.addProperty("lang_id", AccountApi.lang(user));
        item.addProperty("one_line", Store.str(parent, "info"));
        item.addProperty("child_count", childCount);
        item.addProperty("group_count", parent.has("groups") ? parent.getAsJsonArray("groups").size() : 0);
        item.add("group_list", new JsonArray());
        item.addProperty("order_by_group_id", "");
        return item;
    }

    static JsonObject subject(Store store, JsonObject subject, Store.User user) {
        String id = Store.str(subject, "subject_id");
        JsonObject item = Store.out(subject);
        common(item, Store.str(subject, "name"));
        item.addProperty("id", id);
        item.addProperty("user_id", user.id);
        item.addProperty("lang_id", AccountApi.lang(user));
        item.addProperty("country_id", user.countryId);
        item.addProperty("parent_eng_name", Store.str(subject, "parent_name"));
        item.addProperty("group_id", Store.toInt(Store.str(subject, "group_id")));
        addGroupName(item, store.mcqParents.get(Store.str(subject, "parent_id")), subject);
        List<JsonObject> mcqs = childrenOf(store.mcqs, id, "subject_id");
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject mcq : mcqs) {
            types.add(Store.str(mcq, "type"));
        }
        item.addProperty("total_quiz", mcqs.size());
        item.addProperty("total_types", types.size());
        // The app shows text_types after the topic count ("3 chapters"), a word for the topics,
        // not their names; blank lets it say "types".
        item.addProperty("text_types", "");
        List<Store.Score> mine = store.scores(user.id, s -> s.subjectId.equals(id));
        item.addProperty("avg_percent", (float) mine.stream().mapToDouble(s -> s.percent).average().orElse(0));
        item.addProperty("sum_points", mine.stream().mapToDouble(s -> s.points).sum());
        item.addProperty("topper_count", store.ranking(s -> s.subjectId.equals(id)).size());
        item.addProperty("use_count", store.scores.stream().filter(s -> s.subjectId.equals(id)).count());
        item.addProperty("view_count", 0);
        item.addProperty("time_spent", 0);
        double avg = store.users.values().stream().filter(u -> u.subjectReviews.containsKey(id)).mapToDouble(u -> u.subjectReviews.get(id).rating).average().orElse(0);
        item.addProperty("avg_rate", (float) avg);
        Store.Review review = user.subjectReviews.get(id);
        item.addProperty("rating", review == null ? 0 : review.rating);
        item.addProperty("comment", review == null ? "" : review.comment);
        item.addProperty("show_exp", 1);
        item.addProperty("show_video", 0);
        item.addProperty("show_place", 1);
        item.addProperty("is_added", user.subjects.contains(id) ? 1 : 0);
        item.addProperty("order_by", "");
        item.addProperty("order_by_id", 0);
        return item;
    }

    /** group_name: the name of the parent's group the child (subject or book) is in; left out when none is. */
    private static void addGroupName(JsonObject item, JsonObject parent, JsonObject child) {
        for (JsonElement group : parent.has("groups") ? parent.getAsJsonArray("groups") : new JsonArray()) {
            if (Store.str(group.getAsJsonObject(), "group_id").equals(Store.str(child, "group_id"))) {
                item.addProperty("group_name", Store.str(group.getAsJsonObject(), "name"));
            }
        }
    }

    /** A question with the user's own state (favourite, note); its passage, if any, as a URL for get-passage. */
    static JsonObject mcq(QuizServer.Call c, JsonObject mcq) {
        return mcq(c, mcq, note(c.user, Store.str(mcq, "mcq_id")));
    }

    /** The same, with the user's note on the question (null for none) already looked up. */
    private static JsonObject mcq(QuizServer.Call c, JsonObject mcq, Store.Note note) {
        String id = Store.str(mcq, "mcq_id");
        JsonObject item = Store.out(mcq);
        item.addProperty("id", id);
        item.addProperty("trans_id", "");
        item.addProperty("lang_id", AccountApi.lang(c.user));
        item.addProperty("user_id", c.user.id);
        for (int i = 1; i <= 6; i++) {
            if (!item.has("opt" + i)) {
                item.addProperty("opt" + i, "");
            }
        }
        item.addProperty("quiz_psg", mcq.has("psg") ? c.baseUrl() + "passage/" + Store.str(mcq, "psg") : "");
        // A question with several right options names their keys ("1,3"); else blank, and ans holds the one key.
        item.addProperty("multi_ans", Store.str(mcq, "multi_ans"));
        item.addProperty("hint", "");
        item.addProperty("search_key", Store.str(mcq, "quiz").toLowerCase());
        item.addProperty("is_favorite", c.user.favourites.contains(id) ? 1 : 0);
        item.addProperty("note_id", note == null ? "" : note.id);
        item.addProperty("note_txt", note == null ? "" : note.text);
        item.addProperty("note_created_at", note == null ? "" : note.createdAt);
        item.addProperty("note_updated_at", note == null ? "" : note.updatedAt);
        item.addProperty("is_random_ans", 1);
        item.addProperty("can_shuffle", 1);
        item.addProperty("is_sequence_ans", 0);
        item.addProperty("show_random_opt", 0);
        item.addProperty("created_at", "2026-12-01 00:00:00");
        item.addProperty("updated_at", "2026-12-01 00:00:00");
        return item;
    }

    private static JsonObject pdf(QuizServer.Call c, JsonObject pdf) {
        String id = Store.str(pdf, "pdf_id");
        JsonObject item = Store.out(pdf);
        common(item, Store.str(pdf, "name"));
        item.addProperty("id", id);
        item.addProperty("lang_id", AccountApi.lang(c.user));
        item.addProperty("country_id", c.user.countryId);
        item.addProperty("parent_eng_name", Store.str(pdf, "parent_name"));
        item.addProperty("group_id", Store.toInt(Store.str(pdf, "group_id")));
        addGroupName(item, c.store.pdfParents.get(Store.str(pdf, "parent_id")), pdf);
        // Built from this server's own address, so the download reaches it wherever it runs.
        item.addProperty("pdf_url", c.baseUrl() + "files/" + Store.str(pdf, "file"));
        List<JsonObject> pages = childrenOf(c.store.pdfPages, id, "pdf_id");
        item.addProperty("total_pages", pages.size());
        // The app loads a book's sections (get-pdf-pages) until it holds total_types of them, and
        // shows text_types, the chapters they belong to, under the book's page count.
        item.addProperty("total_types", pages.size());
        Set<String> chapters = new LinkedHashSet<>();
        for (JsonObject page : pages) {
            chapters.add(Store.str(page, "place_txt"));
        }
        item.addProperty("text_types", String.join(", ", chapters));
        Store.Review review = c.user.pdfReviews.get(id);
        item.addProperty("rating", review == null ? 0 : review.rating);
        item.addProperty("comment", review == null ? "" : review.comment);
        double avg = c.store.users.values().stream().filter(u -> u.pdfReviews.containsKey(id)).mapToDouble(u -> u.pdfReviews.get(id).rating).average().orElse(0);
        item.addProperty("avg_rate", (float) avg);
        item.addProperty("is_added", c.user.pdfs.contains(id) ? 1 : 0);
        // 3: the app opens a book at its first section (lowest place) until one has been read.
        item.addProperty("order_by_id", 3);
        item.addProperty("show_video", 0);
        item.addProperty("show_place", 1);
        return item;
    }

    /** One page of a book; its pdf_url stays blank so the app opens the book's own file and password. */
    private static JsonObject pdfPage(Store.User user, JsonObject page) {
        JsonObject item = Store.out(page);
        common(item, Store.str(page, "name"));
        item.addProperty("lang_id", AccountApi.lang(user));
        item.addProperty("country_id", user.countryId);
        item.addProperty("place", page.get("page_no").getAsDouble());
        // The seed counts pages from 1; the app uses page_no as the viewer's page index, from 0.
        item.addProperty("page_no", page.get("page_no").getAsInt() - 1);
        item.addProperty("total_pages", 1);
        item.addProperty("pdf_url", "");
        item.addProperty("password", "");
        // A top section (no parent) is a head, which the section list shows with its seen progress.
        item.addProperty("is_head", page.has("parent_id") ? 0 : 1);
        item.addProperty("is_header", 0);
        item.addProperty("is_label", 0);
        item.addProperty("is_part", page.has("parent_id") ? 1 : 0);
        item.addProperty("show_details", 0);
        item.addProperty("show_progress", 1);
        return item;
    }

    private static JsonObject web(Store.User user, JsonObject web) {
        JsonObject item = Store.out(web);
        common(item, Store.str(web, "name"));
        item.remove("pages");
        item.addProperty("id", Store.str(web, "web_id"));
        item.addProperty("lang_id", AccountApi.lang(user));
        item.addProperty("country_id", user.countryId);
        item.addProperty("parent_eng_name", Store.str(web, "parent_name"));
        item.addProperty("bg_color", "");
        item.addProperty("type", "");
        item.addProperty("avg_rate", 0);
        item.addProperty("is_added", 0);
        JsonArray pages = new JsonArray();
        long place = 0;
        for (JsonElement e : web.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject().deepCopy();
            common(page, Store.str(page, "name"));
            page.addProperty("web_id", Store.str(web, "web_id"));
            page.addProperty("lang_id", AccountApi.lang(user));
            page.addProperty("country_id", user.countryId);
            page.addProperty("bg_color", "");
            page.addProperty("type", "");
            page.addProperty("place", ++place);
            pages.add(page);
        }
        item.addProperty("total_page", pages.size());
        item.addProperty("search_page_count", 0);
        item.add("web_page", pages);
        return item;
    }

    private static JsonObject news(Store.User user, JsonObject news) {
        JsonObject item = Store.out(news);
        item.addProperty("id", Store.str(news, "news_id"));
        item.addProperty("article_id", Store.str(news, "news_id"));
        item.addProperty("image_url", "");
        item.addProperty("video_url", "");
        item.addProperty("creator", "");
        item.addProperty("keywords", Store.str(news, "category"));
        item.addProperty("language", "english");
        item.addProperty("lang_id", AccountApi.lang(user));
        item.addProperty("country_id", user.countryId);
        item.addProperty("content_word_count", Store.str(news, "content").split("\\s+").length);
        item.addProperty("source_id", "quiz-desk");
        item.addProperty("source_url", "");
        item.addProperty("is_active", "1");
        item.addProperty("is_favorite", 0);
        item.addProperty("created_at", Store.str(news, "published_at"));
        item.addProperty("updated_at", Store.str(news, "published_at"));
        return item;
    }
}
