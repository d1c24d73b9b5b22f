package login;

/** Injects LoginFragment; the graph's screen components implement it. */
public interface LoginHostComponent {
  void injectLogin(LoginFragment loginFragment);
}
