/*
 * Bundles many small interface implementations in one class, with the constructor's kind choosing
 * behaviour in createAdapter, addNativeDirectories and loadDex. A codec is created through the
 * companion createCodec. createAdapter then either builds an asynchronous adapter for kind 5,
 * falling back to a kind-6 instance, or configures and starts a synchronous codec itself. The dex
 * methods reflect on platform classes and pass MediaCompat instances of other kinds to
 * DexPathInstaller as collaborators. Many of the remaining overrides do nothing or return fixed
 * empty results.
 */
package codec

import android.media.MediaCodec
import android.util.Log
import android.view.View

import androidx.core.util.Preconditions

import asynccodec.AsyncAdapterFactory

import codecs.CodecAdapter
import codecs.CodecAdapterFactory
import codecs.CodecConfig
import codecs.CodecThreadSupplier

import com.google.android.gms.internal.play_billing.zzhe
import com.google.firebase.components.ComponentRegistrar

import common.ToStringHelper

import dexpath.DexPathInstaller

import digest.DigestUpdater
import digest.ValueSink

import errors.ReflectionInvocationException

import extract.DiscardingSampleSink
import extract.ExtractInput
import extract.SampleOutputTarget
import extract.SampleSink
import extract.SeekIndex
import extract.UnseekableIndex

import factories.InstanceFactory

import functions.Transform

import holders.TaggedFactory

import java.io.File
import java.io.IOException
import java.security.MessageDigest

import lookup.SerialLookup

import mediautil.MimeTypeResolver
import mediautil.PlatformInfo
import mediautil.TraceLog

import nativelibs.NativeLibraryInstaller

import pooling.PoolItem

import reflection.TypeRef

import registry.RegisteredComponent

import seeking.StreamSeeker

import serialization.SerialEntry

import sizing.SizeValue

import splitload.DexLoader
import splitload.DexVerifier

import util.Utils

import verifiers.DefaultDexVerifier

import widgetkit.Dimensions

/**
 * Implements several small interfaces at once; [kind] selects the behaviour where the
 * implementations differ.
 */
open class MediaCompat(val kind: Int) : SampleOutputTarget, DigestUpdater, StreamSeeker, CodecAdapterFactory, DexVerifier, DexLoader, InstanceFactory, SerialLookup, Transform, ValueSink {

    constructor(width: SizeValue, height: SizeValue) : this(1) {
        Preconditions.checkArgument(0.0f <= 0.0f)
    }

    companion object {
        @JvmStatic
        fun tenDpInPixels(view: View): Float {
            // Uses the display metrics of the view's own resources, so views on displays of
            // different density can get different pixel values for the same 10 dp.
            val displayMetrics = view.resources.displayMetrics
            return Dimensions.dpToPx(10, displayMetrics)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfig): MediaCodec {
            val name = config.codecInfo.name
            TraceLog.beginSection("createCodec:" + name)
            // createByCodecName takes the exact codec name from the config's codec info, not a
            // MIME type, so the specific codec chosen earlier is the one created. It throws
            // IOException if that codec cannot be made, and the exception reaches the caller.
            val codec = MediaCodec.createByCodecName(name)
            TraceLog.endSection()
            return codec
        }
    }

    override fun create(): Any? = PoolItem()

    override fun createAdapter(config: CodecConfig): CodecAdapter {
        // Declared outside the try so both catch blocks can release a codec that was created but
        // then failed in configure or start. It stays null on the kind 5 path, which creates no
        // codec here.
        var codec: MediaCodec? = null
        return try {
            when (kind) {
                5 -> {
                    // The asynchronous adapter is built only at SDK 31 or higher. For example, SDK
                    // 30 takes the else branch.
                    if (PlatformInfo.sdkInt >= 23 && PlatformInfo.sdkInt >= 31) {
                        val trackType = MimeTypeResolver.trackTypeOf(config.format.sampleMimeType)
                        TraceLog.debug("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + PlatformInfo.trackTypeName(trackType))
                        // Separate suppliers for the callback and queueing threads, both keyed by
                        // the track type found from the sample MIME type.
                        AsyncAdapterFactory().apply {
                            callbackThreadSupplier = CodecThreadSupplier(trackType, 0)
                            queueingThreadSupplier = CodecThreadSupplier(trackType, 1)
                        }.createAdapter(config)
                    } else {
                        // A kind-6 instance is not kind 5, so it takes the synchronous branch
                        // below and returns a plain configured and started codec.
                        MediaCompat(6).createAdapter(config)
                    }
                }
                else -> createCodec(config).let {
                    codec = it
                    TraceLog.beginSection("configureCodec")
                    // MediaCodec must be configured before start. Flags 0 leaves
                    // CONFIGURE_FLAG_ENCODE unset, so the codec is set up as a decoder.
                    it.configure(config.mediaFormat, config.surface, config.crypto, 0)
                    TraceLog.endSection()
                    TraceLog.beginSection("startCodec")
                    it.start()
                    TraceLog.endSection()
                    ToStringHelper(it)
                }
            }
        } catch (e5: IOException) {
            // Frees the codec's native resources before rethrowing, so a failed configure or start
            // does not leave a half-built codec held. The original exception reaches the caller
            // unchanged.
            codec?.release()
            throw e5
        } catch (e5: RuntimeException) {
            codec?.release()
            throw e5
        }
    }

    override fun update(bArr: ByteArray?, obj: Any?, messageDigest: MessageDigest) {
    }

    override fun accept(obj: Any?) {}

    override fun read(input: ExtractInput): Long = -1L

    override fun startSeek(position: Long) {}

    override fun track(id: Int, type: Int): SampleSink = DiscardingSampleSink()

    override fun endTracks() {}

    override fun createSeekMap(): SeekIndex = UnseekableIndex(-9223372036854775807L)

    fun collectContextual(kClass: TypeRef, typeArgumentsSerializers: List<*>) {
    }

    override fun onSeekIndex(seekIndex: SeekIndex) {}

    override fun apply(msg: Any?): Any? = (msg as zzhe).zzc()

    override fun get(name: String?): SerialEntry? {
        return null
    }

    override fun addNativeDirectories(loader: ClassLoader?, files: HashSet<*>?) {
        when (kind) {
            10 -> NativeLibraryInstaller.install(loader, files, DefaultDexVerifier())
            else -> NativeLibraryInstaller.install(loader, files, DefaultDexVerifier())
        }
    }

    /**
     * Both branches pass a kind-8 instance and the string "path". Kind 10 also passes a kind-9
     * MediaCompat, whose verifyOptimized does the reflective DexFile check; other kinds pass
     * DefaultDexVerifier instead.
     */
    override fun loadDex(loader: ClassLoader?, dexFile: File?, optimizedDirectory: File?, verify: Boolean): Boolean {
        return when (kind) {
            10 -> DexPathInstaller.install(loader, dexFile, optimizedDirectory, verify, MediaCompat(8), "path", MediaCompat(9))
            else -> DexPathInstaller.install(loader, dexFile, optimizedDirectory, verify, MediaCompat(8), "path", DefaultDexVerifier())
        }
    }

    /**
     * Returns true only when DexFile.isDexOptNeeded reports false for the dex path. A missing
     * DexFile class is logged and gives false. Any failure of the reflective call itself is
     * wrapped in ReflectionInvocationException.
     */
    override fun verifyOptimized(obj: Any?, dexFile: File, optimizedDirectory: File): Boolean {
        return try {
            val dexFileClass = Class.forName("dalvik.system.DexFile")
            val method = Utils.findMethod(dexFileClass, "isDexOptNeeded", String::class.java)
            val dexOptNeeded = try {
                // isDexOptNeeded is static, so the receiver is null. Casting through the boxed
                // Boolean class sits inside the inner try, so a non-Boolean result also ends up
                // wrapped in ReflectionInvocationException.
                Boolean::class.javaObjectType.cast(method.invoke(null, dexFile.path))
            } catch (e: Exception) {
                throw ReflectionInvocationException("Failed to invoke static method isDexOptNeeded on type " + dexFileClass, e)
            }
            !dexOptNeeded
        } catch (e: ClassNotFoundException) {
            Log.e("SplitCompat", "Unexpected missing dalvik.system.DexFile.")
            false
        }
    }

    fun makePathElements(dexPathList: Any, files: ArrayList<*>, optimizedDirectory: File, suppressedExceptions: ArrayList<*>): Array<Any?> {
        // Only the invocation is inside the try, so any exception from the method lookup
        // propagates unwrapped, while failures of the call itself are wrapped with the receiver's
        // class in the message.
        val method = Utils.findMethod(dexPathList.javaClass, "makePathElements", List::class.java, File::class.java, List::class.java)
        return try {
            Array<Any?>::class.java.cast(method.invoke(dexPathList, files, optimizedDirectory, suppressedExceptions))
        } catch (e: Exception) {
            throw ReflectionInvocationException("Failed to invoke method makePathElements on an object of type " +
                dexPathList.javaClass.toString(), e)
        }
    }

    /**
     * Returns the registrar's components in their original order. Each component with a non-null
     * name is replaced by a copy that matches it field for field except that its factory is a
     * TaggedFactory holding the name and the original component. Unnamed components pass through
     * untouched. For example, components named a and null give a wrapped copy of a followed by the
     * original unnamed one.
     */
    fun processRegistrar(registrar: ComponentRegistrar): List<*> {
        val list = ArrayList<Any?>()
        for (registered in registrar.components as List<RegisteredComponent>) {
            var component = registered
            val name = component.name
            // Named components get a factory wrapper tagged with their name
            if (name != null) {
                val factory = TaggedFactory(8, name, component)
                component = RegisteredComponent(
                    name,
                    component.providedTypes,
                    component.dependencies,
                    component.instantiation,
                    component.componentType,
                    factory,
                    component.events
                )
            }
            list.add(component)
        }
        return list
    }
}
