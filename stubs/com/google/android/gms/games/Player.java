// Stand-in for Play Games services' player (served only as an AAR): the signed-in account's player.
package com.google.android.gms.games;

/**
 * Holds only an id, while Play Games' player also has a name and images.
 */
public class Player {
    private final String playerId;

    public Player(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
