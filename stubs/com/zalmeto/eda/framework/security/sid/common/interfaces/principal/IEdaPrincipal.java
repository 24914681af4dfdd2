package com.zalmeto.eda.framework.security.sid.common.interfaces.principal;

import java.security.Principal;

/**
 * Stand-in for the platform's principal of a logged-in user.
 */
public interface IEdaPrincipal extends Principal {
}
