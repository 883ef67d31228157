/*
 * Runs one of several tasks picked by kind, casting target and each per branch. Kind 1 turns a
 * performance Timer into a trace event and queues it. Kind 2 asks the billing client to consume a
 * purchase and reports any failure through ResultHolder. Any other kind shows a long Toast of the
 * message on the activity.
 */
package app.tasks;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.strictmode.Violation;

import com.android.billingclient.api.Purchase;
import com.google.firebase.perf.util.Timer;
import com.velrobex.yunolibrary.ui.base.BaseActivity;

import iap.google.BillingViewModel;

import identifiers.IdentifierHolder;

import logging.TimerLogger;

import metrics.TimerProcessor;

import params.TokenParams;

import purchases.BillingResponse;
import purchases.ConsumeRunnable;
import purchases.ResultCallback;

import results.ResultHolder;

import traces.TraceEvent;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object each;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                StrictPolicies.PolicyHolder policy = (StrictPolicies.PolicyHolder) this.target;
                Violation violation = (Violation) this.each;
                policy.getClass();
                throw null;
            }
            case 1: {
                TimerProcessor processor = (TimerProcessor) this.target;
                Timer timer = (Timer) this.each;
                TimerLogger logger = TimerProcessor.logger;
                TraceEvent traceEvent = processor.readEvent(timer);
                // A null event is dropped rather than queued.
                if (traceEvent != null) {
                    processor.events.add(traceEvent);
                }

                return;
            }
            case 2: {
                final Purchase purchase = (Purchase) this.target;
                final BillingViewModel viewModel = (BillingViewModel) this.each;
                String token = purchase.c();
                // A purchase without a token fails before any billing client call.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                } else {
                    TokenParams consumeParams = new TokenParams();
                    consumeParams.token = token;
                    com.android.billingclient.api.b_2 client = viewModel.billingClient;
                    ResultHolder holder = new ResultHolder(4);
                    // The checks run in order, and the first failing one reports its response and
                    // skips the consume.
                    if (!client.a()) {
                        ResultHolder.handle(BillingResponse.NOT_READY);
                    } else if (TextUtils.isEmpty(consumeParams.token)) {
                        int code = IdentifierHolder.code;
                        ResultHolder.handle(BillingResponse.EMPTY_TOKEN);
                    } else if (!client.k) {
                        ResultHolder.handle(BillingResponse.UNSUPPORTED);
                    } else if (client.g(new ConsumeRunnable(client, consumeParams, holder),
                            30000L, new ResultCallback(holder),
                            client.d()) == null) {
                        // Reached only when every check passed and the client's consume call
                        // returned null; the response then comes from the client itself.
                        ResultHolder.handle(client.f());
                    }

                    return;
                }
            }
            default: {
                // Any kind other than 0, 1 and 2 reaches here; target must be a BaseActivity and
                // each a String.
                final BaseActivity activity = (BaseActivity) this.target;
                final String message = (String) this.each;
                int zero = BaseActivity.ZERO;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, message, 1).show();
            }
        }
    }

    public MultiTaskRunnable(Object target, int kind, Object each) {
        super();
        this.kind = kind;
        this.target = target;
        this.each = each;
    }
}
