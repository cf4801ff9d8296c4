// Stand-in for UpdateAppUtils (com.vector.update_app, not served by Maven Central): the update
// description bean. The app only names the type (an unused field), so it carries no members.
package com.vector.update_app;

import java.io.Serializable;

public class UpdateAppBean implements Serializable {
}
