package stubserver;

import static stubserver.BackendServer.readSeed;
import static stubserver.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

/**
 * The cloud album endpoints of the backend replacement (BIMS key BIMS_CLOUD_ALBUMS, path prefix
 * /cas-api/): getAlbumList, the albums of the TV owners' uids sent, and getAlbumFiles, the files of
 * one album. Albums come from album-seed.json; a file's "/..." address is made one on this server,
 * where each picture (a photo, a video's thumb) is served as a small solid-colour JPEG.
 * Answers use {resultCode, resultMessage, ...}, "000" meaning OK.
 */
public final class AlbumEndpoints {
    private final JsonObject seed;
    private final BackendServer server;

    private AlbumEndpoints(JsonObject seed, BackendServer server) {
        this.seed = seed;
        this.server = server;
    }

    public static void install(BackendServer server) {
        final AlbumEndpoints endpoints = new AlbumEndpoints(readSeed("album-seed.json"), server);
        server.register("getAlbumList", request -> endpoints.getAlbumList(request));
        server.register("getAlbumFiles", request -> endpoints.getAlbumFiles(request));
        for (JsonElement album : endpoints.seed.getAsJsonArray("albums")) {
            for (JsonElement file : album.getAsJsonObject().getAsJsonArray("files")) {
                String thumb = thumb(file.getAsJsonObject());
                final String name = thumb.substring(thumb.lastIndexOf('/') + 1);
                server.registerRaw(name, exchange -> ChatEndpoints.serve(exchange,
                        BackendServer.solidPicture(64, 64, new Color(name.hashCode() & 0xFFFFFF), "jpg")));
            }
        }
    }

    /** The file's picture: its thumb when it has one, else its url. */
    private static String thumb(JsonObject file) {
        return text(file, file.has("thumb") ? "thumb" : "url");
    }

    /**
     * The albums whose owner is among the comma-separated uids, each once, with its first file as
     * the cover; refused without a caller.
     */
    private JsonObject getAlbumList(JsonObject request) {
        if (text(request, "caller").isEmpty()) {
            return answer("001", "caller is required");
        }
        List<String> uids = Arrays.asList(text(request, "uid").split(","));
        JsonArray albumList = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            if (uids.contains(album.get("ownerUid").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("code", album.get("code"));
                item.add("uid", album.get("ownerUid"));
                item.add("uName", album.get("uName"));
                item.add("name", album.get("name"));
                JsonArray files = album.getAsJsonArray("files");
                item.addProperty("cover", files.size() == 0 ? ""
                        : address(thumb(files.get(0).getAsJsonObject())));
                albumList.add(item);
            }
        }
        JsonObject answer = answer("000", "success");
        answer.add("albumList", albumList);
        return answer;
    }

    /** The files of the album of this code and owner (albumid); code 002 for an unknown album. */
    private JsonObject getAlbumFiles(JsonObject request) {
        String code = text(request, "code");
        String owner = text(request, "albumid");
        for (JsonElement element : seed.getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            if (album.get("code").getAsString().equals(code) && album.get("ownerUid").getAsString().equals(owner)) {
                JsonArray fileList = new JsonArray();
                for (JsonElement file : album.getAsJsonArray("files")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("url", address(text(file.getAsJsonObject(), "url")));
                    item.addProperty("thumb", address(thumb(file.getAsJsonObject())));
                    item.add("type", file.getAsJsonObject().get("type"));
                    fileList.add(item);
                }
                JsonObject answer = answer("000", "success");
                answer.add("fileList", fileList);
                return answer;
            }
        }
        return answer("002", "no such album");
    }

    private String address(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    private static JsonObject answer(String resultCode, String resultMessage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", resultCode);
        answer.addProperty("resultMessage", resultMessage);
        return answer;
    }
}
