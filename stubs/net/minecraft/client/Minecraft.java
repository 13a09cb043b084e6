// Stand-in for the game's client: the host, not rebuilt here.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options f_91066_ = new Options();
    public Player f_91074_;
    public BlockGetter f_91073_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
