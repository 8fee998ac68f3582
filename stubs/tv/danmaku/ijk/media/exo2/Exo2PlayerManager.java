// Stand-in for the video player's exo2 module tv.danmaku.ijk.media.exo2: the player manager handed out by
// GSYVideoManager.getPlayer(); like the rest of the stand-in player it decodes nothing.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
