// Stand-in for the quiz app's backend server: sign-up, onboarding (language, country, goals), the
// profile (with the user's count of app starts and the seed's ad settings) and the small per-user
// records (name, photo, tokens, ratings, feedback, notices, time spent). Not the real backend.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Holds only static handlers for the account routes; nothing creates it, and each handler reads a
 * QuizServer.Call, changes the caller's Store.User in place and answers JSON, or throws
 * QuizServer.Refused with a code.
 */
final class AccountApi {
    private AccountApi() {
    }

    /**
     * Fills the shared routes map with one entry per route name; Map.put replaces a handler
     * already under the same name, so the order of register calls decides which handler wins.
     */
    static void register(Map<String, Function<QuizServer.Call, JsonObject>> routes) {
        routes.put("sign-up", AccountApi::signUp);
        routes.put("get-lang", AccountApi::languages);
        routes.put("set-user-lang", AccountApi::setLanguage);
        routes.put("get-country", AccountApi::countries);
        routes.put("set-user-country", AccountApi::setCountry);
        routes.put("get-goals", AccountApi::goals);
        routes.put("set-user-goals", AccountApi::setGoals);
        routes.put("get-user-goals", AccountApi::userGoals);
        routes.put("set-user-custom-name", AccountApi::setCustomName);
        routes.put("upload-image", AccountApi::uploadImage);
        routes.put("set-user-fcm-token", c -> {
            c.user.fcmToken = c.need("fcmToken");
            return c.ok();
        });
        routes.put("set-user-app-ratings", c -> {
            // The rating count replaces the stored one rather than adding to it.
            c.user.appRatings = c.num("count");
            return c.ok();
        });
        routes.put("set-user-feedback", AccountApi::feedback);
        routes.put("set-user-share-app", c -> {
            // Each share appends a new record, so repeated shares pile up in order.
            c.user.shares.add(record(c, "app"));
            return c.ok();
        });
        routes.put("set-user-address", AccountApi::setAddress);
        routes.put("delete-user-account", c -> {
            // Only the caller's own account; signing up with it again is then refused with code 4.
            if (!c.need("userId").equals(c.user.id)) {
                throw new QuizServer.Refused(10, "not the caller's account");
            }
            // The user is only flagged, not removed, so userByEmail still finds the account and
            // signUp can tell a deleted account apart.
            c.user.deleted = true;
            return c.ok();
        });
        routes.put("set-max-challenge-per-day", AccountApi::setChallengeLimit);
        routes.put("sync-app-info", AccountApi::syncAppInfo);
        routes.put("set-user-time-spent", AccountApi::timeSpent);
        routes.put("set-user-notice-reach", AccountApi::noticeReached);
        routes.put("set-user-notice-seen", c -> {
            c.user.noticesSeen.add(c.need("noticeId"));
            return c.ok();
        });
    }

    private static JsonObject signUp(QuizServer.Call c) {
        String email = c.need("userEmail");
        if (!email.contains("@")) {
            throw new QuizServer.Refused(10, "bad e-mail");
        }
        // The app's codes: 4 is a deleted account (BActivity's dlt_account), 5 the other refusal
        // the splash screen tells apart, a blocked one.
        Store.User known = c.store.userByEmail(email);
        // Deleted is checked before blocked, so an account that is both gets code 4.
        if (known != null && known.deleted) {
            throw new QuizServer.Refused(4, "account deleted");
        }
        if (known != null && known.blocked) {
            throw new QuizServer.Refused(5, "account blocked");
        }
        // Reached for new and returning e-mails alike once neither refusal applies; the answer
        // carries the whole profile built by withProfile.
        Store.User user = c.store.signUp(email, c.get("fullName"), c.get("familyName"), c.get("imgUrl"));
        return withProfile(c, user);
    }

    private static JsonObject languages(QuizServer.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject lang : c.store.languages.values()) {
            // A language is listed when the search matches either its own name or its English
            // name; the filtered list then goes through c.page before it is put under
            // content.lang.
            if (c.found(Store.str(lang, "name"), Store.str(lang, "eng_name"))) {
                list.add(language(lang, c.user));
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("lang", c.page(list, answer));
        return answer;
    }

    private static JsonObject setLanguage(QuizServer.Call c) {
        JsonObject lang = c.store.languages.get(c.need("langId"));
        // A language still marked "coming soon" can't be chosen.
        if (lang == null || lang.get("is_active").getAsInt() != 1) {
            throw new QuizServer.Refused(10, "unknown or inactive language");
        }
        // The id is taken from the stored language, not from the request, so the user holds
        // exactly the key the languages map uses.
        c.user.langId = Store.str(lang, "id");
        return withProfile(c, c.user);
    }

    private static JsonObject countries(QuizServer.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject country : c.store.countries.values()) {
            if (c.found(Store.str(country, "name"), Store.str(country, "code"))) {
                list.add(country(country, c.user));
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("country", c.page(list, answer));
        return answer;
    }

    private static JsonObject setCountry(QuizServer.Call c) {
        // The request's countryId must be a key of the countries map; the same string is then
        // stored on the user and later compared with country_id in country().
        if (!c.store.countries.containsKey(c.need("countryId"))) {
            throw new QuizServer.Refused(10, "unknown country");
        }
        c.user.countryId = c.get("countryId");
        return withProfile(c, c.user);
    }

    /** Goal categories with their sub-categories; a search keeps a whole category when its own name matches. */
    private static JsonObject goals(QuizServer.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cat : c.store.categories.values()) {
            boolean whole = c.found(Store.str(cat, "name"));
            JsonArray subs = new JsonArray();
            for (JsonObject sub : c.store.subCategories.values()) {
                // Every category is checked against every sub-category; a sub-category belongs to
                // a category when its cat_id equals the category id.
                if (Store.str(sub, "cat_id").equals(Store.str(cat, "id")) && (whole || c.found(Store.str(sub, "name")))) {
                    subs.add(subCategory(sub, c.user));
                }
            }
            // A category left with no sub-categories after the search is dropped from the list.
            if (subs.size() > 0) {
                JsonObject item = Store.out(cat);
                item.addProperty("eng_name", Store.str(cat, "name"));
                item.addProperty("lang_id", lang(c.user));
                item.addProperty("is_active", "1");
                item.add("sub_cat", subs);
                list.add(item);
            }
        }
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("cat", c.page(list, answer));
        return answer;
    }

    /** The body is the list of toggled sub-categories: is_selected 1 adds a goal, 0 removes it. */
    private static JsonObject setGoals(QuizServer.Call c) {
        if (c.json == null || !c.json.isJsonArray()) {
            throw new QuizServer.Refused(10, "expected a list of sub-categories");
        }
        for (JsonElement e : c.json.getAsJsonArray()) {
            JsonObject sub = e.getAsJsonObject();
            // Either sub_cat_id or, when that is empty, id names the sub-category, since
            // subCategory() answers items whose id is the sub_cat_id.
            String id = Store.str(sub, "sub_cat_id").isEmpty() ? Store.str(sub, "id") : Store.str(sub, "sub_cat_id");
            if (!c.store.subCategories.containsKey(id)) {
                // Elements before the unknown one have already been applied, so a refusal partway
                // leaves those toggles in place.
                throw new QuizServer.Refused(10, "unknown sub-category " + id);
            }
            if (ExamApi.truthy(Store.str(sub, "is_selected"))) {
                c.user.goals.add(id);
            } else {
                c.user.goals.remove(id);
            }
        }
        JsonObject answer = withProfile(c, c.user);
        // Unlike get-user-goals, this answer also carries the category ids, the goal ids and the
        // count of visible subjects beside the profile.
        answer.addProperty("my_cat_ids", String.join(",", categoryIds(c.store, c.user)));
        answer.addProperty("my_sub_cat_ids", String.join(",", c.user.goals));
        answer.addProperty("total_count", c.user.goals.size());
        answer.addProperty("total_sbj_mcq_count", ContentApi.visibleSubjects(c.store, c.user).size());
        answer.getAsJsonObject("content").add("sub_cat", userGoals(c.store, c.user));
        return answer;
    }

    private static JsonObject userGoals(QuizServer.Call c) {
        JsonObject answer = c.ok();
        answer.addProperty("total_count", c.user.goals.size());
        answer.getAsJsonObject("content").add("sub_cat", userGoals(c.store, c.user));
        return answer;
    }

    /** The app shows a custom name only when it has 6 to 30 characters; letters and spaces only. */
    private static JsonObject setCustomName(QuizServer.Call c) {
        String name = c.need("customName");
        // Length counts every character, spaces included, and \p{L} takes letters of any script:
        // "Anna Lee" (8) passes, "Bob" (3) and "Anna2000" (digit) are refused.
        if (name.length() < 6 || name.length() > 30 || !name.matches("[\\p{L} ]+")) {
            throw new QuizServer.Refused(10, "a name has 6 to 30 letters");
        }
        c.user.customName = name;
        return withProfile(c, c.user);
    }

    private static JsonObject uploadImage(QuizServer.Call c) {
        byte[] image = c.files.get("file");
        // The app picks images up to 2 MB.
        if (image == null || image.length == 0 || image.length > 2 * 1024 * 1024) {
            throw new QuizServer.Refused(10, "expected an image part named file, up to 2 MB");
        }
        c.user.image = image;
        // The URL depends only on the user id, so a new upload keeps the same URL and the image
        // behind it is replaced.
        c.user.customImgUrl = c.baseUrl() + "files/avatar/" + c.user.id;
        JsonObject answer = withProfile(c, c.user);
        answer.addProperty("image_url", c.user.customImgUrl);
        return answer;
    }

    private static JsonObject feedback(QuizServer.Call c) {
        // Only feedback with neither a message nor a rating is refused; either one alone is
        // enough.
        if (c.get("message").isEmpty() && c.get("rating").isEmpty()) {
            throw new QuizServer.Refused(10, "empty feedback");
        }
        c.user.feedback.add(record(c, "feedback"));
        return c.ok();
    }

    private static JsonObject setAddress(QuizServer.Call c) {
        if (c.json == null || !c.json.isJsonObject()) {
            throw new QuizServer.Refused(10, "expected an address");
        }
        // Kept as sent, under the keys of the app's Address.
        c.user.address = c.json;
        JsonObject answer = c.ok();
        // A fresh id from the store is answered on every call and is not kept with the address.
        answer.addProperty("id", c.store.nextId());
        return answer;
    }

    private static JsonObject setChallengeLimit(QuizServer.Call c) {
        int limit = Store.toInt(c.need("maxChallengePerDay"));
        // Zero is accepted; only a negative value is refused.
        if (limit < 0) {
            throw new QuizServer.Refused(10, "negative limit");
        }
        c.user.maxChallengePerDay = limit;
        JsonObject answer = withProfile(c, c.user);
        answer.addProperty("total_count", limit);
        return answer;
    }

    private static JsonObject syncAppInfo(QuizServer.Call c) {
        // Each sync overwrites the three fields with the latest values sent, empty ones included.
        c.user.appVersion.put("packageName", c.get("packageName"));
        c.user.appVersion.put("versionName", c.get("versionName"));
        c.user.appVersion.put("versionCode", c.get("versionCode"));
        JsonObject answer = c.ok();
        // Performance is filtered to sessions in the user's language, with lang() falling back to
        // "1" when none is chosen.
        answer.add("performance", ExamApi.performance(c.store, c.user.id, s -> s.langId.equals(lang(c.user))));
        answer.getAsJsonObject("content").add("app_info", appInfo(c.store, c.user));
        answer.getAsJsonObject("content").add("ad_config", adConfig(c.store));
        return answer;
    }

    /** Adds the rows' seconds to the user's totals per kind (mcq, pdf, web). */
    private static JsonObject timeSpent(QuizServer.Call c) {
        if (c.json == null || !c.json.isJsonObject()) {
            throw new QuizServer.Refused(10, "expected {mcq,pdf,web}");
        }
        int rows = 0;
        for (String kind : new String[] {"mcq", "pdf", "web"}) {
            // A kind that is absent or not an array is skipped, and keys other than the three
            // kinds are ignored.
            JsonElement list = c.json.getAsJsonObject().get(kind);
            if (list != null && list.isJsonArray()) {
                for (JsonElement row : list.getAsJsonArray()) {
                    long seconds = Store.toInt(Store.str(row.getAsJsonObject(), "time_spent"));
                    c.user.timeSpent.merge(kind, seconds, Long::sum);
                    rows++;
                }
            }
        }
        JsonObject answer = c.ok();
        // total_count counts rows, not seconds:
        // {"mcq":[{"time_spent":"30"},{"time_spent":"15"}],"pdf":[{"time_spent":"60"}]} adds 45 to
        // mcq and 60 to pdf and answers 3.
        answer.addProperty("total_count", rows);
        return answer;
    }

    /** Answers the sync id the app keeps for the notice; the same notice keeps its sync id. */
    private static JsonObject noticeReached(QuizServer.Call c) {
        // computeIfAbsent draws a new id only on the first report of a notice; later reports of
        // the same notice return the stored one.
        String syncId = c.user.noticesReached.computeIfAbsent(c.need("noticeId"), k -> c.store.nextId());
        JsonObject answer = c.ok();
        answer.addProperty("id", syncId);
        return answer;
    }

    // JSON the app reads

    static JsonObject withProfile(QuizServer.Call c, Store.User user) {
        JsonObject answer = c.ok();
        answer.getAsJsonObject("content").add("profile", profile(c.store, user));
        return answer;
    }

    /** The signed-in user's own profile: everything the app's gates and menus read. */
    static JsonObject profile(Store store, Store.User user) {
        JsonObject p = person(store, user);
        p.addProperty("email", user.email);
        p.addProperty("access_token", user.accessToken);
        p.addProperty("fcm_token", user.fcmToken);
        // The lang and country objects are added only when the stored id is a key of the store's
        // map, so before onboarding the profile has neither.
        if (store.languages.containsKey(user.langId)) {
            p.add("lang", language(store.languages.get(user.langId), user));
        }
        if (store.countries.containsKey(user.countryId)) {
            p.add("country", country(store.countries.get(user.countryId), user));
        }
        // Each start of the app syncs its info once, so those calls count the user's uses of it.
        p.addProperty("use_count", store.requests.stream().filter(r -> r.path.equals("sync-app-info") && r.userId.equals(user.id)).count());
        p.addProperty("my_goal_count", user.goals.size());
        p.addProperty("my_cat_ids", String.join(",", categoryIds(store, user)));
        p.addProperty("my_sub_cat_ids", String.join(",", user.goals));
        p.add("sub_cat", userGoals(store, user));
        p.addProperty("my_fvt_mcq_count", user.favourites.size());
        p.addProperty("my_sbj_mcq_count", user.subjects.size());
        p.addProperty("my_note_mcq_count", user.notes.size());
        // Web and news counts are always answered as 0.
        p.addProperty("my_web_count", 0);
        p.addProperty("my_fvt_news_count", 0);
        JsonArray favourites = new JsonArray();
        user.favourites.forEach(favourites::add);
        p.add("mcq_fvt_id_list", favourites);
        JsonArray noted = new JsonArray();
        user.notes.values().forEach(n -> noted.add(n.mcqId));
        p.add("mcq_note_id_list", noted);
        p.addProperty("mcq_time_spent", user.timeSpent.getOrDefault("mcq", 0L));
        p.addProperty("pdf_time_spent", user.timeSpent.getOrDefault("pdf", 0L));
        p.addProperty("web_time_spent", user.timeSpent.getOrDefault("web", 0L));
        JsonObject performance = ExamApi.performance(store, user.id, s -> s.langId.equals(lang(user)));
        p.add("performance", performance);
        // The same element as performance.global_rank, copied up to the top of the profile.
        p.add("global_rank", performance.get("global_rank"));
        p.add("top_subjects", ExamApi.topSubjects(store, user));
        p.add("app_info", appInfo(store, user));
        p.add("ad_config", adConfig(store));
        if (user.address != null) {
            p.add("address", user.address);
        }
        return p;
    }

    /** Another user as lists show them (members, toppers): no e-mail or token. */
    static JsonObject person(Store store, Store.User user) {
        JsonObject p = new JsonObject();
        p.addProperty("id", user.id);
        p.addProperty("full_name", user.fullName);
        p.addProperty("custom_name", user.customName);
        p.addProperty("img_url", user.imgUrl);
        p.addProperty("custom_img_url", user.customImgUrl);
        p.addProperty("lang_id", user.langId);
        p.addProperty("country_id", user.countryId);
        // The status flags are fixed values here; the user's deleted and blocked fields are not
        // reflected in them.
        p.addProperty("is_active", 1);
        p.addProperty("is_paid", 0);
        p.addProperty("is_block", 0);
        p.addProperty("is_admin", 0);
        p.addProperty("is_tester", 0);
        p.addProperty("max_challenge_per_day", user.maxChallengePerDay);
        ExamApi.challengeCounts(store, user, p);
        p.addProperty("created_at", user.createdAt);
        // updated_at is the time of the answer, not of the user's last change.
        p.addProperty("updated_at", Store.now());
        return p;
    }

    static String lang(Store.User user) {
        // Only filters and lang_id fields use this fallback; is_selected and the profile's lang
        // object compare the raw langId.
        return user.langId.isEmpty() ? "1" : user.langId;
    }

    static JsonObject language(JsonObject lang, Store.User user) {
        JsonObject item = Store.out(lang);
        // Compared with the raw langId, so no language shows as selected until the user sets one.
        item.addProperty("is_selected", Store.str(lang, "id").equals(user.langId) ? 1 : 0);
        return item;
    }

    static JsonObject country(JsonObject country, Store.User user) {
        JsonObject item = Store.out(country);
        // The answered id is the country_id, the same value setCountry stores and is_selected
        // compares.
        item.addProperty("id", Store.str(country, "country_id"));
        item.addProperty("en_name", Store.str(country, "eng_name"));
        item.addProperty("lang_id", lang(user));
        item.addProperty("flag_url", "");
        item.addProperty("is_active", 1);
        item.addProperty("is_selected", Store.str(country, "country_id").equals(user.countryId) ? 1 : 0);
        return item;
    }

    static JsonObject subCategory(JsonObject sub, Store.User user) {
        JsonObject item = Store.out(sub);
        item.addProperty("id", Store.str(sub, "sub_cat_id"));
        item.addProperty("eng_name", Store.str(sub, "name"));
        item.addProperty("lang_id", lang(user));
        item.addProperty("country_id", user.countryId);
        item.addProperty("img_url", "");
        item.addProperty("is_active", 1);
        // is_selected follows the user's current goals, so lists built after setGoals show the new
        // toggles.
        item.addProperty("is_selected", user.goals.contains(Store.str(sub, "sub_cat_id")) ? 1 : 0);
        return item;
    }

    static JsonArray userGoals(Store store, Store.User user) {
        JsonArray list = new JsonArray();
        for (String id : user.goals) {
            // Order follows user.goals; each id was checked against subCategories in setGoals
            // before it was added.
            list.add(subCategory(store.subCategories.get(id), user));
        }
        return list;
    }

    static Set<String> categoryIds(Store store, Store.User user) {
        // A LinkedHashSet keeps one id per category in first-seen order: goals in categories 2, 5
        // and 2 give "2,5".
        Set<String> ids = new LinkedHashSet<>();
        for (String id : user.goals) {
            ids.add(Store.str(store.subCategories.get(id), "cat_id"));
        }
        return ids;
    }

    /** Version 126 is the app's own, so no update prompt shows. */
    static JsonObject appInfo(Store store, Store.User user) {
        // Works on a deep copy, so the per-user timestamps never reach the seed's appInfo.
        JsonObject info = store.appInfo.deepCopy();
        info.addProperty("created_at", user.createdAt);
        info.addProperty("updated_at", Store.now());
        return info;
    }

    /**
     * The seed's ad settings ("sa" the master switch, on: every user here is unpaid), with "apr"
     * turned from the seed's list of slots into each slot's networks: every one of "an", in order.
     */
    static JsonObject adConfig(Store store) {
        // Works on a deep copy so the seed keeps its list form; each slot gets the value of "an",
        // e.g. apr ["banner","reward"] with an ["x","y"] gives
        // {"banner":["x","y"],"reward":["x","y"]}.
        JsonObject ads = store.adConfig.deepCopy();
        JsonObject priority = new JsonObject();
        for (JsonElement slot : ads.getAsJsonArray("apr")) {
            priority.add(slot.getAsString(), ads.get("an"));
        }
        ads.add("apr", priority);
        return ads;
    }

    /** What a share, feedback or bug report call sent, kept as it came. */
    static Map<String, String> record(QuizServer.Call c, String kind) {
        // Starts from a copy of the form fields; kind and created_at are put last and replace any
        // form fields of the same name.
        Map<String, String> entry = new LinkedHashMap<>(c.form);
        entry.put("kind", kind);
        entry.put("created_at", Store.now());
        return entry;
    }
}
