// Stand-in for the Facebook SDK's Graph request (Facebook's Graph is a service that can't be had here). The Graph's
// side is kept in this process: the users (putUser: their name, the address of their picture, their friends) and the
// scores they post to this app. The answer comes on the main thread, as the SDK gives it.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<String, Set<String>> friends = new HashMap<>();
    private static final Map<String, Long> scores = new HashMap<>();

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod method;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.method = method;
        this.callback = callback;
    }

    /** The Graph's side: a user, the address of their picture, and their friends. */
    public static synchronized void putUser(String id, String name, String picture, String... friendIds) throws JSONException {
        users.put(id, new JSONObject().put("id", id).put("name", name).put("picture", picture));
        for (String friend : friendIds) {
            friends.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(friend);
            friends.computeIfAbsent(friend, k -> new LinkedHashSet<>()).add(id);
        }
    }

    public static synchronized JSONObject user(String id) {
        return users.get(id);
    }

    public void executeAsync() {
        // The answer is worked out on the calling thread before it is posted, and nothing is
        // returned; the SDK makes the request on a background task and returns that task.
        GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }

    private GraphResponse answer() {
        synchronized (GraphRequest.class) {
            if (accessToken == null) {
                return error(2500, "not logged in");
            }
            String me = accessToken.getUserId();
            try {
                switch (method + " " + graphPath) {
                    case "GET me":
                        return new GraphResponse(profile(me), null);
                    case "GET me/friends":
                        JSONArray list = new JSONArray();
                        for (String friend : friends.getOrDefault(me, new LinkedHashSet<>())) {
                            list.put(profile(friend));
                        }
                        return new GraphResponse(new JSONObject().put("data", list), null);
                    case "GET app/scores":
                        List<String> players = new ArrayList<>(friends.getOrDefault(me, new LinkedHashSet<>()));
                        players.add(me);
                        players.removeIf(player -> !scores.containsKey(player));
                        players.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)));
                        JSONArray ranked = new JSONArray();
                        for (String player : players) {
                            ranked.put(new JSONObject().put("user", profile(player)).put("score", scores.get(player)));
                        }
                        return new GraphResponse(new JSONObject().put("data", ranked), null);
                    case "POST me/scores":
                        if (!accessToken.getPermissions().contains("publish_actions")) {
                            return error(200, "no permission to post");
                        }
                        scores.put(me, Long.parseLong(parameters.getString("score", "")));
                        return new GraphResponse(new JSONObject().put("success", true), null);
                    default:
                        return error(2500, "no path " + graphPath);
                }
            } catch (JSONException | NumberFormatException e) {
                return error(100, e.getMessage());
            }
        }
    }

    private static JSONObject profile(String id) throws JSONException {
        JSONObject user = users.get(id);
        if (user == null) {
            throw new JSONException("no user " + id);
        }
        return new JSONObject().put("id", id).put("name", user.getString("name"));
    }

    private static GraphResponse error(int code, String message) {
        return new GraphResponse(null, new FacebookRequestError(code, message));
    }
}
