// Stands in for core's CancellationSignal.OnCancelListener.
package app.signal;

import androidx.core.os.CancellationSignal;

public interface CancelListener extends CancellationSignal.OnCancelListener {
}
