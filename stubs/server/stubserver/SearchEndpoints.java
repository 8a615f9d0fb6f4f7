package stubserver;

import static stubserver.BackendServer.count;
import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search server of the backend replacement (BIMS key BIMS_SEARCH, path prefix
 * /viper-search/), over the programme sets of search-seed.json:
 * getFilterSearch pages (start/limit) through the sets matching every keyN/valueN pair, ordered by
 * sortType ("hot": most played first, "new": newest year first, else seed order);
 * getHotWord answers the most searched words, comma-separated in "word" (the seeded counts, plus
 * one for each keyword search that found something);
 * getSuggestion answers the names starting with the keyword, then those containing it;
 * getKeywordSearch pages through the sets whose name contains the keyword, each with hlContent
 * marking the keyword in red.
 * Each needs a template id and abilities, else 404.
 */
public final class SearchEndpoints {
    private final List<JsonObject> programs = new ArrayList<>();
    private final Map<String, Integer> wordCounts = new ConcurrentHashMap<>();

    private SearchEndpoints(JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("programSeries")) {
            programs.add(element.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("hotWords")) {
            JsonObject word = element.getAsJsonObject();
            wordCounts.put(word.get("word").getAsString(), word.get("count").getAsInt());
        }
    }

    public static void install(BackendServer server) {
        final SearchEndpoints endpoints = new SearchEndpoints(readSeed("search-seed.json"));
        server.register("getFilterSearch", request -> valid(request) ? endpoints.getFilterSearch(request) : null);
        server.register("getHotWord", request -> valid(request) ? endpoints.getHotWord(request) : null);
        server.register("getSuggestion", request -> valid(request) ? endpoints.getSuggestion(request) : null);
        server.register("getKeywordSearch", request -> valid(request) ? endpoints.getKeywordSearch(request) : null);
    }

    private static boolean valid(JsonObject request) {
        return !text(request, "templateId").isEmpty() && request.has("abilityString");
    }

    private JsonElement getFilterSearch(JsonObject request) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject program : programs) {
            boolean match = true;
            for (int i = 1; request.has("key" + i); i++) {
                match &= text(program, text(request, "key" + i)).equals(text(request, "value" + i));
            }
            if (match) {
                matches.add(program);
            }
        }
        String sortType = text(request, "sortType");
        if (sortType.equals("hot")) {
            matches.sort(Comparator.comparingInt((JsonObject p) -> p.get("playCounts").getAsInt()).reversed());
        } else if (sortType.equals("new")) {
            matches.sort(Comparator.comparing((JsonObject p) -> text(p, "years")).reversed());
        }
        return page(matches, request, "");
    }

    private JsonElement getHotWord(JsonObject request) {
        int num = count(request, "num") > 0 ? count(request, "num") : 10;
        List<Map.Entry<String, Integer>> words = new ArrayList<>(wordCounts.entrySet());
        words.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < words.size() && i < num; i++) {
            joined.append(i > 0 ? "," : "").append(words.get(i).getKey());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("word", joined.toString());
        return answer;
    }

    private JsonElement getSuggestion(JsonObject request) {
        String keyword = text(request, "keyword").toLowerCase(Locale.ROOT);
        int limit = count(request, "limit") > 0 ? count(request, "limit") : 10;
        List<String> starting = new ArrayList<>();
        List<String> containing = new ArrayList<>();
        for (JsonObject program : programs) {
            String name = text(program, "name");
            String lower = name.toLowerCase(Locale.ROOT);
            if (keyword.isEmpty() || !lower.contains(keyword)) {
                continue;
            }
            (lower.startsWith(keyword) ? starting : containing).add(name);
        }
        starting.addAll(containing);
        JsonArray answer = new JsonArray();
        for (int i = 0; i < starting.size() && i < limit; i++) {
            answer.add(starting.get(i));
        }
        return answer;
    }

    private JsonElement getKeywordSearch(JsonObject request) {
        String keyword = text(request, "keyword");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject program : programs) {
            if (!keyword.isEmpty() && text(program, "name").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                matches.add(program);
            }
        }
        if (!matches.isEmpty()) {
            wordCounts.merge(keyword, 1, Integer::sum);
        }
        return page(matches, request, keyword);
    }

    /** The page start/limit (15 when no limit is given) of the matches; hlContent when a keyword is given. */
    private static JsonObject page(List<JsonObject> matches, JsonObject request, String keyword) {
        int start = count(request, "start");
        int limit = count(request, "limit") > 0 ? count(request, "limit") : 15;
        JsonArray series = new JsonArray();
        for (int i = start; i < matches.size() && i < start + limit; i++) {
            JsonObject program = matches.get(i);
            JsonObject item = new JsonObject();
            item.add("id", program.get("id"));
            item.add("name", program.get("name"));
            item.addProperty("imgUrl", "");
            item.add("desc", program.get("desc"));
            item.add("searchType", program.get("searchType"));
            item.add("corner", program.has("corner") ? program.get("corner") : new JsonArray());
            if (!keyword.isEmpty()) {
                item.addProperty("hlContent", highlight(text(program, "name"), keyword));
            }
            series.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", matches.size());
        answer.addProperty("start", start);
        answer.addProperty("limit", limit);
        answer.add("programSeries", series);
        return answer;
    }

    /** The name with each occurrence of the keyword (any case) in a red font tag. */
    private static String highlight(String name, String keyword) {
        StringBuilder out = new StringBuilder();
        String lower = name.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = 0;
        for (int at; (at = lower.indexOf(key, from)) >= 0; from = at + key.length()) {
            out.append(name, from, at).append("<font color=\"#E53935\">")
                    .append(name, at, at + key.length()).append("</font>");
        }
        return out.append(name.substring(from)).toString();
    }
}
