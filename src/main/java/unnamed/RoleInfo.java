/*
 * Holds the access rule for a resource: forbidden, authentication required, any role, or a set of
 * named roles, plus a transport constraint. Each setter keeps these states consistent by clearing
 * the ones the new state overrides. combine merges another rule into this one in a fixed priority
 * order.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.jetty.security.UserDataConstraint;

public class RoleInfo {
    public boolean anyRole; // true if *
    public UserDataConstraint userDataConstraint;
    public boolean checked;  // true if authenticated is required
    public boolean forbidden; // true if no access allowed
    /**
     * CopyOnWriteArraySet ignores duplicate roles and lets callers of getRoles, who receive this
     * live set, iterate it while roles are added.
     */
    public final Set<String> roles = new CopyOnWriteArraySet<String>();

    @Override
    public String toString() {
        // Example: a checked rule with roles a and b prints {RoleInfo,C[a, b]}. When anyRole is
        // set, * replaces the role list.
        return "{RoleInfo" + (forbidden ? ",F" : "") + (checked ? ",C" : "") + (anyRole ? ",*" : roles) + "}";
    }

    public void setAnyRole(boolean anyRole) {
        this.anyRole = anyRole;

        if (anyRole) {
            // ANY role will check request is authenticated but not roles
            this.checked = true;
            this.roles.clear();
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        if (!checked) {
            // if allowed, then not forbidden, not in specific roles or any roles
            this.forbidden = false;
            this.roles.clear();
            this.anyRole = false;
        }
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;

        if (forbidden) {
            // forbidden, so not any other type
            this.checked = true;
            userDataConstraint = null;
            this.anyRole = false;
            this.roles.clear();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public void combineConstraint(UserDataConstraint userDataConstraint) {
        if (userDataConstraint == null) {
            throw new NullPointerException("Null UserDataConstraint");
        } else if (this.userDataConstraint == null) {
            this.userDataConstraint = userDataConstraint;
        } else {
            this.userDataConstraint = this.userDataConstraint.combine(userDataConstraint);
        }
    }

    public UserDataConstraint getUserDataConstraint() {
        return this.userDataConstraint;
    }

    public boolean isAnyRole() {
        return this.anyRole;
    }

    public Set<String> getRoles() {
        return this.roles;
    }

    public void addRole(String role) {
        this.roles.add(role);
    }

    /**
     * Combine another RoleInfo object into this one.
     *
     * @param other the other role info
     */
    public void combine(RoleInfo other) {
        // The branches are tried in order and only the first match applies. Other's roles are
        // merged only when other is checked, neither forbidden nor anyRole, and this is not
        // already anyRole.
        if (other.forbidden) {
            setForbidden(true);
        } else if (!other.checked) {
            setChecked(true);
        } else if (other.anyRole) {
            setAnyRole(true);
        } else if (!this.anyRole) {
            for (String r : other.roles) {
                roles.add(r);
            }
        }
        // Runs after every branch, so a null constraint on other throws NullPointerException even
        // after this rule has been set to forbidden. setForbidden has already cleared this rule's
        // constraint, so other's constraint then simply replaces it.
        combineConstraint(other.getUserDataConstraint());
    }
}
