package fr.lorrelin.sgccontrol.network;

import fr.lorrelin.sgccontrol.client.SgcControlScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: open the SGC control GUI for the given terminal position. */
public record OpenConsolePacket(BlockPos terminalPos) {

    /**
     * Only the position is written, so decode must read exactly this one field.
     */
    public static void encode(OpenConsolePacket m, FriendlyByteBuf buf) {
        buf.m_130064_(m.terminalPos);
    }

    public static OpenConsolePacket decode(FriendlyByteBuf buf) {
        return new OpenConsolePacket(buf.m_130135_());
    }

    public static void handle(OpenConsolePacket m, Supplier<NetworkEvent.Context> ctx) {
        // Work is queued for the main thread; on a dedicated server the inner supplier never runs,
        // so ClientHandler is never loaded there.
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.open(m.terminalPos)));
        ctx.get().setPacketHandled(true);
    }

    /** Client-only class kept separate so the server never loads client GUI classes. */
    private static final class ClientHandler {
        private static void open(BlockPos pos) {
            Minecraft.m_91087_().m_91152_(new SgcControlScreen(pos));
        }
    }
}
