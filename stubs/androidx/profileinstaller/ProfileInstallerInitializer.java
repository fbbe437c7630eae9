// Stands in for the profile installer's initializer (the library is not on the class path).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
