// Stands in for Material's back orchestrator of a drawer or sheet: handler starts and stops back
// handling, target is the back handler, anchor the view. NavigationDrawerListener knew it as
// drawerstate.DrawerStateHolder (callback = handler, target = anchor).
package overlay;

import drawerstate.StateCallback;

public class AttachRequest {
    public StateCallback handler;
    public Object target;
    public Object anchor;
}
