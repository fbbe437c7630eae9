// Stands in for core's FontsContractCompat.FontRequestCallback.
package app.task.dispatch;

import androidx.core.provider.FontsContractCompat;

public abstract class TypefaceCallback extends FontsContractCompat.FontRequestCallback {
}
