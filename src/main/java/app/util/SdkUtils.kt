/*
 * Gathers helpers that share no state except one reflected class, which is loaded on first use.
 * They cover sending a message into a Unity player through reflection, formatting dates, capturing
 * stack traces, looking up a Google app id resource, looking a value up in parallel arrays,
 * reading and writing note lists with Gson, and hiding the keyboard. Most are declared inside the
 * companion object, so Java callers reach the @JvmStatic ones as static methods. parseNoteModels
 * reads a single JSON array, allowing lenient syntax for that value and then rejecting anything
 * that follows it.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zallalia.bpapp.data.model.NoteModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import java.io.EOFException
import java.io.IOException
import java.io.PrintWriter
import java.io.StringReader
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SdkUtils() {
    constructor(flag: Boolean, configuration: Configuration) : this()

    companion object {
        // Loaded on the first sendUnityMessage call and reused afterwards; reading it before
        // assignment throws, which is why access goes through the isInitialized check.
        lateinit var unityPlayer: Class<*>

        @JvmField
        val INSTANCE = SdkUtils()

        @JvmField
        val SHARED = SdkUtils()

        @JvmStatic
        fun sendUnityMessage(method: String?, message: String?) {
            try {
                // The class is looked up once, but the method lookup below still runs on every
                // call.
                if (!::unityPlayer.isInitialized) {
                    unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
                }
                val sendMessage = unityPlayer.getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
                // UnitySendMessage is static, so reflection ignores the receiver argument; the
                // arguments are the fixed receiving object name, then the method name and the
                // message.
                sendMessage.invoke(unityPlayer, "UnityFacebookSDKPlugin", method, message)
            } catch (e: Exception) {
                // Any failure, such as the Unity class being absent at runtime, is logged and
                // swallowed, so callers never see an exception.
                Log.e("d0.w", "Failed to send message to Unity", e)
            }
        }

@JvmStatic
fun Date.formatDate(s: String): String {
    // A fresh formatter is built per call, so no SimpleDateFormat instance is shared between
    // callers; an invalid pattern makes its constructor throw IllegalArgumentException.
    return SimpleDateFormat(s, Locale.getDefault()).format(this)
}

fun stackTraceToString(e: Throwable): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    e.printStackTrace(pw)
    // Flushes the PrintWriter so everything printed has reached the StringWriter before it is
    // read.
    pw.flush()
    return sw.toString()
}

@JvmStatic
fun getTimeMillis(date: Date): Long {
    return date.time
}

fun getGoogleAppId(context: Context?, param: String?): String? {
    // A null context fails at once with this NullPointerException instead of later, at the
    // resources access.
    if (context == null) throw NullPointerException("null reference")
    // When param is null or empty, context.packageName is the package argument. getIdentifier
    // returns 0 when nothing matches, and then null is returned.
    val resId = context.resources.getIdentifier(
        "google_app_id",
        "string",
        if (TextUtils.isEmpty(param)) context.packageName else param
    )
    var appId: String? = null
    if (resId != 0) {
        try {
            appId = context.resources.getString(resId)
        } catch (ignored: Resources.NotFoundException) {
        }
    }

    return appId
}

fun String?.mapValue(keys: Array<String?>, values: Array<String?>): String? {
    // Only indices present in both arrays are scanned, and the first match wins; for example
    // "b".mapValue(arrayOf("a", "b"), arrayOf("1")) checks index 0 only and returns null.
    for (i in 0 until kotlin.math.min(keys.size, values.size)) {
        val k: String? = keys[i]
        // A null receiver matches only a null key, and a non-null receiver is compared with
        // equals.
        if (this === null && k === null || this !== null && this == k) {
            return values[i]
        }
    }
    return null
}

@Suppress("UNCHECKED_CAST")
fun writeModel(element: JsonElement?, writer: JsonWriter?) {
    // Gson's JsonElement adapter writes a null element or JsonNull as the JSON null value.
    TypeAdapters.JSON_ELEMENT.write(writer, element)
}

// Reads a JSON array of notes the way Gson's fromJson does
@JvmStatic
@Suppress("UNCHECKED_CAST")
fun parseNoteModels(value: String): ArrayList<NoteModel?> {
    val gson = Gson()
    val type: Class<*> = Array<NoteModel>::class.java
    val reader = JsonReader(StringReader(value))
    // Stays true until the first peek returns, which is how an empty input is told apart from a
    // truncated one below.
    var isEmpty = true
    // Lenient mode covers only reading the top-level value; the finally block turns it off before
    // the trailing-content check.
    reader.setLenient(true)
    val result: Any? = try {
        reader.peek()
        isEmpty = false
        gson.getAdapter(TypeToken.get(Array<NoteModel>::class.java)).read(reader)
    } catch (e: EOFException) {
        // An empty document reads as null
        if (!isEmpty) {
            // An end of input after the first token, such as "[{", means a truncated document and
            // becomes a JsonSyntaxException.
            throw JsonSyntaxException(e)
        }
        null
    } catch (e: IllegalStateException) {
        throw JsonSyntaxException(e)
    } catch (e: IOException) {
        throw JsonSyntaxException(e)
    } catch (e: AssertionError) {
        // An assertion error keeps its type but gains a Gson version prefix in its message, and
        // the original becomes its cause.
        val error = AssertionError("AssertionError (GSON 2.9.1): " + e.message)
        error.initCause(e)
        throw error
    } finally {
        reader.setLenient(false)
    }
    // The trailing check runs only when a value was read, so an empty input or "null" skips it.
    if (result != null) {
        try {
            // After the value, the next peek must report the end of the document. Anything else means
            // trailing content.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonSyntaxException("JSON document was not fully consumed.")
            }
        } catch (e: MalformedJsonException) {
            // Because lenient mode is off again, a second value, as in "[] []", makes peek throw
            // MalformedJsonException, which is reported as JsonSyntaxException.
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
    }
    // Maps primitive classes to their boxed forms so that cast accepts a boxed value; an array
    // class is not primitive and passes through unchanged.
    val wrapped: Class<*> = when (type) {
        Int::class.javaPrimitiveType -> Int::class.javaObjectType
        Float::class.javaPrimitiveType -> Float::class.javaObjectType
        Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
        Double::class.javaPrimitiveType -> Double::class.javaObjectType
        Long::class.javaPrimitiveType -> Long::class.javaObjectType
        Char::class.javaPrimitiveType -> Char::class.javaObjectType
        Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
        Short::class.javaPrimitiveType -> Short::class.javaObjectType
        Void.TYPE -> Void::class.java
        else -> type
    }
    // An empty document or a JSON null gives an empty list.
    val notes = wrapped.cast(result) ?: return ArrayList()
    // The array is copied into a new ArrayList, and null entries in the JSON array stay as null
    // elements.
    return ArrayList((notes as Array<NoteModel?>).asList())
}

@JvmStatic
fun <T : Any> ArrayList<T>?.toJson(): String {
    val gson = Gson()
    val s: String
    // A null list is written as the JSON literal null rather than an empty array.
    if (this == null) {
        val writer = StringWriter()
        try {
            gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer))
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        s = writer.toString()
    } else {
        // Serializes by the list's runtime class, which carries no element type, so Gson picks
        // each element's adapter from that element's own runtime class.
        val type = this.javaClass
        val writer = StringWriter()
        try {
            gson.toJson(this, type, gson.newJsonWriter(writer))
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        s = writer.toString()
    }
    return s
}

fun Throwable.addSuppressedCompat(exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress the throwable
    // itself, so that case is skipped silently.
    if (this !== exception) {
        this.addSuppressed(exception)
    }
}

        // Static entry point for Java callers, forwarding to the Activity extension below.
        @JvmStatic
        fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
    }
}

/**
 * Extension function for hiding the keyboard from an Activity.
 */
fun Activity.hideKeyboard() {
    // With nothing focused, a new View stands in, so the call still has a view to take a window
    // token from.
    val view = currentFocus ?: View(this)
    with(getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
        hideSoftInputFromWindow(view.windowToken, 0)
    }
}
