/*
 * Decides whether the fragment getContext fix is disabled by reading the flag set bound through an
 * entry point for the given context. At most one binding is allowed.
 */
package app.fragment;

import android.content.Context;

import com.google.android.gms.internal.ads.er0;

import app.flags.FlagIterator;
import app.flags.FlagSet;
import app.log.MessageDisplayer;

public final class FragmentContextFix {

    public static boolean isDisabled(Context context) {
        FlagSet flags = ((FragmentContextFix.FlagProvider) MessageDisplayer
                .getEntryPoint(context, FragmentContextFix.FlagProvider.class)).getFlags();

        er0.k(
                flags.size <= 1,
                "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

        // No bound flag counts as disabled; otherwise the single flag's Boolean value decides.
        return flags.isEmpty()
                || (Boolean) ((FlagIterator) flags.iterator()).next();
    }

    public interface FlagProvider {
        FlagSet getFlags();
    }
}
