/*
 * Base for a decoder that also acts as a single-value reactive source and a component lookup. The
 * per-element decode methods check that the descriptor is not null, ignore the element index and
 * delegate to the matching abstract value method, so subclasses implement only the value readers.
 * subscribe guards and wraps the subclass's subscribeActual, while observeOn and subscribeOn wrap
 * this instance in operator objects. resolve and resolveSet fetch values from providers that
 * subclasses supply.
 */
package app.stream;

import android.graphics.Path;

import app.checks.NullChecks;
import app.components.ComponentLookup;
import app.inject.ValueProvider;
import app.log.AnimatedVisibilityContent;
import app.reactive.Scheduler;
import app.reactive.SingleObserver;
import app.reactive.operators.ObserveOnSingle;
import app.reactive.operators.SubscribeOnSingle;
import app.reactive.operators.TimerSingle;
import app.reactive.schedulers.DefaultSchedulers;
import app.serial.composite.ElementDecoder;
import app.serial.decoding.StructureDecoder;
import app.serial.descriptor.ElementDescriptor;
import app.serial.model.TypeDescriptor;
import app.serial.strategy.Deserializer;

import java.io.Closeable;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public abstract class AbstractDecoder implements ComponentLookup, Decoder, ElementDecoder {
    /**
     * Ignores null and swallows IOException from close; other exceptions still propagate.
     */
    public static void closeQuietly(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Always uses DefaultSchedulers.primary. The unit is checked before the scheduler, so a null
     * unit reports "unit is null".
     */
    public static TimerSingle timer(long j, TimeUnit timeUnit) {
        Scheduler scheduler = DefaultSchedulers.primary;
        if (timeUnit == null) {
            throw new NullPointerException("unit is null");
        }
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new TimerSingle(j, timeUnit, scheduler);
    }

    @Override
    public boolean decodeBooleanElement(SerialDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeBooleanValue();
    }

    @Override
    public abstract boolean decodeBooleanValue();

    @Override
    public abstract byte decodeByte();

    @Override
    public byte decodeByteElement(ElementDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeByte();
    }

    @Override
    public abstract char decodeCharValue();

    @Override
    public char decodeCharElement(ElementDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeCharValue();
    }

    @Override
    public double decodeDoubleElement(SerialDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeDoubleValue();
    }

    @Override
    public abstract double decodeDoubleValue();

    @Override
    public abstract float decodeFloatValue();

    @Override
    public float decodeFloatElement(ElementDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeFloatValue();
    }

    @Override
    public int decodeIntElement(SerialDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeIntValue();
    }

    @Override
    public abstract int decodeIntValue();

    @Override
    public long decodeLongElement(SerialDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeLongValue();
    }

    @Override
    public abstract long decodeLongValue();

    @Override
    public abstract boolean decodeNotNullMark();

    @Override
    public abstract void decodeNull();

    /**
     * A null marker is read only when the deserializer's descriptor returns false from b(). In
     * that case, a false decodeNotNullMark consumes the null through decodeNull and yields null;
     * otherwise the value is decoded directly. previousValue is ignored.
     */
    @Override
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int i, KSerializer deserializer, Object previousValue) {
        NullChecks.checkParameter(descriptor, "descriptor");
        NullChecks.checkParameter(deserializer, "deserializer");
        Object value;
        if (!deserializer.getDescriptor().b() && !decodeNotNullMark()) {
            decodeNull();
            value = null;
        } else {
            value = decodeSerializableValue(deserializer);
        }
        return value;
    }

    @Override
    public Object decodeSerializableElement(SerialDescriptor descriptor, int i, Deserializer deserializer, Object previousValue) {
        NullChecks.checkParameter(descriptor, "descriptor");
        NullChecks.checkParameter(deserializer, "deserializer");
        return decodeSerializableValue(deserializer);
    }

    @Override
    public short decodeShortElement(ElementDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeShortValue();
    }

    @Override
    public abstract short decodeShortValue();

    @Override
    public abstract String decodeString();

    @Override
    public String decodeStringElement(SerialDescriptor descriptor, int i) {
        NullChecks.checkParameter(descriptor, "descriptor");
        return decodeString();
    }

    /**
     * No-op by default, so decoders that need no closing step need not override it.
     */
    @Override
    public void endStructure() {
    }

    public ObserveOnSingle observeOn(Scheduler scheduler) {
        if (scheduler != null) {
            return new ObserveOnSingle<>(this, scheduler);
        }
        throw new NullPointerException("scheduler is null");
    }

    /**
     * A null observer throws at once. A NullPointerException from subscribeActual passes through
     * unchanged. Any other throwable first goes to rethrowIfFatal and, if that returns, becomes
     * the cause of a new NullPointerException. The outer catch rethrows whatever reaches it
     * without wrapping it again.
     */
    public void subscribe(SingleObserver singleObserver) {
        if (singleObserver != null) {
            try {
                try {
                    subscribeActual(singleObserver);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    AnimatedVisibilityContent.rethrowIfFatal(th);
                    NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
            } catch (Throwable th2) {
                // rethrowUnchecked never returns; the throw keyword only tells the compiler that
                // this path ends.
                throw rethrowUnchecked(th2);
            }
        } else {
            throw new NullPointerException("observer is null");
        }
    }

    public abstract void subscribeActual(SingleObserver singleObserver);

    public SubscribeOnSingle subscribeOn(Scheduler scheduler) {
        if (scheduler != null) {
            return new SubscribeOnSingle<>(this, scheduler);
        }
        throw new NullPointerException("scheduler is null");
    }

    public abstract StructureDecoder beginStructure(TypeDescriptor descriptor);

    public abstract Path createPath(float f, float f2, float f3, float f4);

    @Override
    public abstract Object decodeSerializableValue(Deserializer deserializer);

    /**
     * The label and tag getters return null unless a subclass overrides them.
     */
    public String getLabel() {
        return null;
    }

    public String getParentTag() {
        return null;
    }

    public String getTag() {
        return null;
    }

    @Override
    public Object resolve(Class type) {
        // A missing provider yields null instead of an exception.
        ValueProvider provider = getProvider(type);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Set resolveSet(Class cls) {
        // Calls get on whatever getSetProvider returns and casts the result to Set.
        return (Set) getSetProvider(cls).get();
    }

    // Throws any throwable without the caller having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
