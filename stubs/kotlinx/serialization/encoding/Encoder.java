package kotlinx.serialization.encoding;

/**
 * Stand-in for kotlinx.serialization's Encoder, not the real library: only its serializers module
 * is asked for, under the name the code R8 copied into com.bumptech.glide.c_2.f uses.
 */
public interface Encoder {
    Object getModule();
}
