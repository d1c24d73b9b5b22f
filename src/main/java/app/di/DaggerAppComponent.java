/*
 * Builds and holds the app's object graph, with one class per scope. The Builder fills in default
 * modules, requires only the ApplicationContextModule, and creates an AppComponentImpl. That
 * object keeps cached providers for the preferences, account, session, database, network and
 * download objects. Each SwitchingProvider maps an integer id to the code that constructs one
 * binding, and it reads its dependencies only when get() is first called. Nested builders create
 * the activity-retained, activity, fragment and ViewModel components, and each passes its parent
 * components down, so every screen reads the same app-level singletons. Activities and fragments
 * are injected by building a new ViewModel or presenter, wrapping it in a ViewModelFactory and
 * handing it to that screen's injector.
 */
package app.di;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.account.AccountManager2;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.category.CategoryFragment;
import category.CategoryInjector;
import app.category.CategoryViewModel;
import channelentry.ChannelEntryInjector;
import channelentry.ChannelEntryViewModel;
import app.channel.ChannelManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import config.NetworkProvidersModule;
import config.NetworkProvidersModule_ProvidePrefsStoreFactory;
import app.container.ServiceContainer;
import crash.CrashReportingTree;
import core.AppExecutors;
import content.detail.ContentDetailViewModel;
import detail.FragmentDetailsInjector;
import roll.DownloadFetcher;
import roll.RollCache;
import roll.PreRollDispatcher;
import roll.RollManager;
import app.events.EventManager;
import factory.ViewModelFactory;
import giftcode.GiftCodeFragment;
import giftcode.GiftCodeInjector;
import giftcode.GiftCodeViewModel;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import app.contenthistory.ContentHistoryFragment;
import history.ContentHistoryInjector;
import app.contenthistory.ContentHistoryViewModel;
import io.reactivex.subjects.BehaviorSubject;
import javax.inject.Provider;
import app.network.interceptor.BaseUrlInterceptor;
import app.network.interceptor.DatabaseCacheInterceptor;
import app.network.interceptor.CacheExceptionInterceptor;
import app.network.interceptor.HeadersInterceptor;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import login.LoginFragment;
import login.LoginInjector;
import login.LoginViewModel;
import main.MainActivityInjector;
import app.main.MainViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import mylist.MyListFragmentInjector;
import mylist.MyListViewModel;
import app.network.discovery.NetworkModule;
import network.NetworkModule_ProvideApiHolderFactory;
import network.NetworkModule_ProvideAuxRetrofitFactory;
import network.NetworkModule_ProvideBaseUrlInterceptorFactory;
import network.NetworkModule_ProvideCacheInterceptorFactory;
import network.NetworkModule_ProvideConnectivityInterceptorFactory;
import network.NetworkModule_ProvideExtraRetrofitFactory;
import network.NetworkModule_ProvideHeadersInterceptorFactory;
import network.NetworkModule_ProvideOkHttpClientFactory;
import network.NetworkModule_ProvideRetrofitFactory;
import network.NetworkModule_ProvideUrlManagerFactory;
import app.network.discovery.RetrofitServices;
import app.network.discovery.NetworkDiscovery;
import okhttp3.OkHttpClient;
import player.PlayerInjector;
import app.player.PlayerPresenter;
import app.player.settings.PlayerSettingsFragment;
import playersettings.PlayerSettingsInjector;
import playersettings.PlayerSettingsViewModel;
import app.prefs.PrefsStore;
import viewmodel.content.ContentViewModel;
import profile.ProfileFragmentInjector;
import report.ErrorReportViewModel;
import repository.DataModule;
import repository.DataModule_ProvideDataManagerFactory;
import repository.DataModule_ProvideSchedulerProviderFactory;
import search.SearchFragmentInjector;
import app.search.SearchViewModel;
import app.session.AccountInitializer;
import session.AccountInitializer_ProvideAccountHelperFactory;
import session.AccountInitializer_ProvideAccountManagerFactory;
import app.session.UserSessionStore;
import app.session.SessionMigrator;
import session.SessionMigrator_ProvideSessionManagerFactory;
import app.session2.SessionPresenter;
import sessions.SessionsInjector;
import app.settings.ErrorReportDialogFragment;
import settings.ErrorReportDialogInjector;
import app.ui.showmore.ShowMoreFragment;
import showmore.ShowMoreInjector;
import app.ui.showmore.ShowMoreViewModel;
import app.source.SourceChannelManager;
import splash.SplashInjector;
import star.details.PersonViewModel;
import star.details.StarDetailsFragment;
import star.StarDetailsInjector;
import storage.StorageModule;
import storage.StorageModule_ProvideDatabaseManagerFactory;
import app.subscription.ShoppingViewModel;
import app.subscription.SubscriptionFragment;
import subscription.SubscriptionInjector;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

import org.sollador.android.App;
import org.sollador.android.di.data.database.DatabaseManager;
import org.sollador.android.service.SyncApiExceptionsWorker;
import org.sollador.android.ui.activity.channelEntry.ActivityChannelEntry;
import org.sollador.android.ui.activity.main.ActivityMain;
import org.sollador.android.ui.activity.sessions.SessionsActivity;
import org.sollador.android.ui.activity.splash.ActivitySplash;
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer;
import org.sollador.android.ui.fragment.detail.FragmentDetails;
import org.sollador.android.ui.fragment.mylist.FragmentMyList;
import org.sollador.android.ui.fragment.profile.FragmentProfile;
import org.sollador.android.ui.fragment.search.FragmentSearch;

public final class DaggerAppComponent {
  /**
   * Returns a new Builder on every call, so two callers never share module choices unless they
   * pass the same module objects in themselves.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph exists. Only appModule has a setter, but the other
   * module fields are public and can be assigned directly before build(). Any that are still null
   * at build() time are replaced with a module made by its no-argument constructor.
   */
  public static final class Builder {
    public AccountInitializer apiModule;

    public DataModule dataModule;

    public ApplicationContextModule appModule;

    public StorageModule storageModule;

    public NetworkModule repositoryModule;

    public NetworkProvidersModule networkModule;

    public SessionMigrator workModule;

    public Builder() {}

    public Builder appModule(ApplicationContextModule appModule) {
      // checkNotNull throws NullPointerException here at the call site, so a null module is caught
      // before build() rather than surfacing later as a missing Context deep inside a provider.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Every call makes a new AppComponentImpl with its own cached providers. Calling build() twice
     * therefore yields two independent graphs, each with its own PrefsStore, OkHttpClient and
     * database manager, even though both may hold the same module objects.
     */
    public AppComponent build() {
      if (apiModule == null) {
        this.apiModule = new AccountInitializer();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // ApplicationContextModule gets no default because it wraps the application Context. If
      // appModule(...) was never called, this throws IllegalStateException, and no module defaults
      // after this line are applied.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new NetworkModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkProvidersModule();
      }
      if (workModule == null) {
        this.workModule = new SessionMigrator();
      }
      // The arguments follow the AppComponentImpl constructor's parameter order (api, data, app,
      // storage, repository, network, work), which is not the order in which the fields are
      // declared above.
      return new AppComponentImpl(apiModule, dataModule, appModule, storageModule, repositoryModule, networkModule, workModule);
    }
  }

  /**
   * Creates the activity-retained component that ActivityCBuilder and ViewModelCBuilder later hang
   * from. It holds only the app component, so all retained components built from one app component
   * share its singletons.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The holder is accepted to satisfy the builder interface but is not stored, so build() needs
     * nothing beyond the app component passed to the constructor.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      return this;
    }

    /**
     * Each call returns a new retained component, and each one has its own
     * ActivityRetainedLifecycle provider.
     */
    @Override
    public AbstractEntryPoint build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * Requires activity(...) before build(). The activity object itself is only checked for
   * presence, because ActivityCImpl does not keep it.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public Activity activity;

    public ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // checkNotNull throws NullPointerException immediately, so a null activity never reaches
      // build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AbstractComponent build() {
      // Throws IllegalStateException when activity(...) was skipped, which is the only way this
      // field can still be null here.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedImpl, activity);
    }
  }

  /**
   * Carries the app, retained and activity components so that the fragment component can reach the
   * activity's ViewModel factory setup and the app-level providers.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AbstractHostComponent build() {
      // Throws IllegalStateException if fragment(...) was never called. Otherwise the fragment is
      // passed on but FragmentCImpl does not store it.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds the ViewModel component, and it is created fresh by every
   * ActivityCImpl.getHiltInternalFactoryFactory() call. Both the SavedStateHandle and the
   * ViewModelLifecycle must be set before build().
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once with NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AbstractServiceComponent build() {
      // These two checks run in order, so when both values are missing the exception names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * The ViewModel-scoped component. It keeps references to its parent components, but both of its
   * maps are empty, so no ViewModel is created through this component.
   */
  public static final class ViewModelCImpl extends AbstractServiceComponent {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public final ViewModelCImpl viewModelImpl = this;

    public ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // An empty assisted map means no ViewModel class has an assisted factory registered here.
      return ImmutableMap.of();
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // An empty map gives Hilt no ViewModel classes to route through this component. ViewModels
      // reach screens only through the ViewModelFactory objects that the injectors receive.
      return ImmutableMap.of();
    }
  }

  /**
   * The per-fragment component. Each inject method below passes a fragment-specific factory to
   * that fragment's injector, and the app component supplies all of the factory's inputs.
   */
  public static final class FragmentCImpl extends AbstractHostComponent {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the host activity's component, so a fragment and its activity build their
      // Hilt ViewModel factory from the same empty key set and the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectSubscription(SubscriptionFragment subscriptionFragment) {
      // Each public inject override forwards to the method below that does the work, which also
      // returns the instance. There is one such pair per fragment type.
      injectSubscriptionFragment(subscriptionFragment);
    }

    @Override
    public void injectDetails(FragmentDetails fragmentDetails) {
      injectDetailsFragment(fragmentDetails);
    }

    @Override
    public void injectHistory(ContentHistoryFragment contentHistoryFragment) {
      injectContentHistoryFragment(contentHistoryFragment);
    }

    @Override
    public void injectMyList(FragmentMyList fragmentMyList) {
      injectMyListFragment(fragmentMyList);
    }

    @Override
    public void injectGift(GiftCodeFragment giftCodeFragment) {
      injectGiftCodeFragment(giftCodeFragment);
    }

    @Override
    public void injectError(ErrorReportDialogFragment errorReportDialogFragment) {
      injectErrorReportDialogFragment(errorReportDialogFragment);
    }

    @Override
    public void injectSearch(FragmentSearch fragmentSearch) {
      injectSearchFragment(fragmentSearch);
    }

    @Override
    public void injectCategory(CategoryFragment categoryFragment) {
      injectCategoryFragment(categoryFragment);
    }

    @Override
    public void injectProfile(FragmentProfile fragmentProfile) {
      injectProfileFragment(fragmentProfile);
    }

    @Override
    public void injectStar(StarDetailsFragment starDetailsFragment) {
      injectStarDetailsFragment(starDetailsFragment);
    }

    @Override
    public void injectPlayerSettings(PlayerSettingsFragment playerSettingsFragment) {
      injectPlayerSettingsFragment(playerSettingsFragment);
    }

    @Override
    public void injectShowMore(ShowMoreFragment showMoreFragment) {
      injectShowMoreFragment(showMoreFragment);
    }

    @Override
    public void injectLogin(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    public ErrorReportDialogFragment injectErrorReportDialogFragment(ErrorReportDialogFragment instance) {
      // The injector receives a factory whose ViewModel was constructed just before this call. A
      // fragment that is injected again, for example after being recreated, is handed a newly
      // built ErrorReportViewModel inside a new factory.
      ErrorReportDialogInjector.inject(instance, getErrorReportViewModelFactory());
      return instance;
    }

    public CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      CategoryInjector.inject(instance, getCategoryViewModelFactory());
      return instance;
    }

    public ContentHistoryFragment injectContentHistoryFragment(ContentHistoryFragment instance) {
      ContentHistoryInjector.inject(instance, getContentHistoryViewModelFactory());
      return instance;
    }

    public FragmentDetails injectDetailsFragment(FragmentDetails instance) {
      // FragmentDetails is paired with ContentDetailViewModel. Changing which factory goes to
      // which injector compiles only if the injector's parameter type matches the ViewModelFactory
      // type.
      FragmentDetailsInjector.inject(instance, getContentDetailViewModelFactory());
      return instance;
    }

    public GiftCodeFragment injectGiftCodeFragment(GiftCodeFragment instance) {
      GiftCodeInjector.inject(instance, getGiftCodeViewModelFactory());
      return instance;
    }

    public LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginInjector.inject(instance, getLoginViewModelFactory());
      return instance;
    }

    public FragmentMyList injectMyListFragment(FragmentMyList instance) {
      MyListFragmentInjector.inject(instance, getMyListViewModelFactory());
      return instance;
    }

    public PlayerSettingsFragment injectPlayerSettingsFragment(PlayerSettingsFragment instance) {
      PlayerSettingsInjector.inject(instance, getPlayerSettingsViewModelFactory());
      return instance;
    }

    public FragmentProfile injectProfileFragment(FragmentProfile instance) {
      // The profile fragment is given the ContentViewModel factory, and this is the only place in
      // this component where getContentViewModelFactory is used.
      ProfileFragmentInjector.inject(instance, getContentViewModelFactory());
      return instance;
    }

    public FragmentSearch injectSearchFragment(FragmentSearch instance) {
      SearchFragmentInjector.inject(instance, getSearchViewModelFactory());
      return instance;
    }

    public ShowMoreFragment injectShowMoreFragment(ShowMoreFragment instance) {
      ShowMoreInjector.inject(instance, getShowMoreViewModelFactory());
      return instance;
    }

    public StarDetailsFragment injectStarDetailsFragment(StarDetailsFragment instance) {
      // The star-details fragment is given a PersonViewModel built from the same three shared
      // inputs as every other fragment ViewModel here.
      StarDetailsInjector.inject(instance, getPersonViewModelFactory());
      return instance;
    }

    public SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
      SubscriptionInjector.inject(instance, getShoppingViewModelFactory());
      return instance;
    }

    /**
     * Each getter builds its ViewModel at once, so every injection makes a new ViewModel even if
     * one already exists for that screen. Only the app.component.AppComponent and NetworkDiscovery passed in are shared
     * singletons.
     */
    public ViewModelFactory<ErrorReportViewModel> getErrorReportViewModelFactory() {
      // The ViewModel is created before ViewModelFactory's constructor runs. Any exception from
      // the data manager or the URL manager providers is therefore thrown while the fragment is
      // being injected.
      return new ViewModelFactory<>(createErrorReportViewModel());
    }

    public ViewModelFactory<CategoryViewModel> getCategoryViewModelFactory() {
      return new ViewModelFactory<>(createCategoryViewModel());
    }

    public ViewModelFactory<ContentHistoryViewModel> getContentHistoryViewModelFactory() {
      return new ViewModelFactory<>(createHistoryViewModel());
    }

    public ViewModelFactory<ContentDetailViewModel> getContentDetailViewModelFactory() {
      return new ViewModelFactory<>(createContentDetailViewModel());
    }

    public ViewModelFactory<GiftCodeViewModel> getGiftCodeViewModelFactory() {
      return new ViewModelFactory<>(createGiftCodeViewModel());
    }

    public ViewModelFactory<LoginViewModel> getLoginViewModelFactory() {
      return new ViewModelFactory<>(createLoginViewModel());
    }

    public ViewModelFactory<MyListViewModel> getMyListViewModelFactory() {
      return new ViewModelFactory<>(createMyListViewModel());
    }

    public ViewModelFactory<PlayerSettingsViewModel> getPlayerSettingsViewModelFactory() {
      return new ViewModelFactory<>(createPlayerSettingsViewModel());
    }

    public ViewModelFactory<ContentViewModel> getContentViewModelFactory() {
      return new ViewModelFactory<>(createContentViewModel());
    }

    public ViewModelFactory<SearchViewModel> getSearchViewModelFactory() {
      return new ViewModelFactory<>(createSearchViewModel());
    }

    public ViewModelFactory<ShowMoreViewModel> getShowMoreViewModelFactory() {
      return new ViewModelFactory<>(createShowMoreViewModel());
    }

    public ViewModelFactory<PersonViewModel> getPersonViewModelFactory() {
      return new ViewModelFactory<>(createPersonViewModel());
    }

    public ViewModelFactory<ShoppingViewModel> getShoppingViewModelFactory() {
      return new ViewModelFactory<>(createShoppingViewModel());
    }

    public ErrorReportViewModel createErrorReportViewModel() {
      // Every fragment ViewModel is built from the same three inputs. The data manager from case 2
      // and the NetworkDiscovery from case 23 are cached singletons, while DataModule is asked for
      // a scheduler provider on every call, with no caching in this class. The first ViewModel
      // created triggers case 23, which needs only the base URL interceptor from case 14, and
      // through it the PrefsStore of case 1.
      return new ErrorReportViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public CategoryViewModel createCategoryViewModel() {
      return new CategoryViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public ContentHistoryViewModel createHistoryViewModel() {
      return new ContentHistoryViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public ContentDetailViewModel createContentDetailViewModel() {
      return new ContentDetailViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public GiftCodeViewModel createGiftCodeViewModel() {
      return new GiftCodeViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public LoginViewModel createLoginViewModel() {
      return new LoginViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public MyListViewModel createMyListViewModel() {
      return new MyListViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public PlayerSettingsViewModel createPlayerSettingsViewModel() {
      return new PlayerSettingsViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public ContentViewModel createContentViewModel() {
      return new ContentViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public SearchViewModel createSearchViewModel() {
      return new SearchViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public ShowMoreViewModel createShowMoreViewModel() {
      return new ShowMoreViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public PersonViewModel createPersonViewModel() {
      return new PersonViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public ShoppingViewModel createShoppingViewModel() {
      return new ShoppingViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }
  }

  /**
   * The per-activity component. It injects the five activity types, creates fragment components,
   * and supplies the Hilt internal ViewModel factory that its fragments reuse.
   */
  public static final class ActivityCImpl extends AbstractComponent {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Passes an empty key set and a new ViewModelCBuilder on every call. Because no ViewModel
      // class is listed, Hilt's factory hands every class to the default factory it wraps, and the
      // ViewModelCBuilder is never asked to build.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableMap.of(), new ViewModelCBuilder(appComponentImpl, activityRetainedImpl));
    }

    @Override
    public void injectMain(ActivityMain activityMain) {
      injectMainActivity(activityMain);
    }

    @Override
    public void injectSplash(ActivitySplash activitySplash) {
      injectSplashActivity(activitySplash);
    }

    @Override
    public void injectSessions(SessionsActivity sessionsActivity) {
      injectSessionsActivity(sessionsActivity);
    }

    @Override
    public void injectChannel(ActivityChannelEntry activityChannelEntry) {
      injectChannelEntry(activityChannelEntry);
    }

    @Override
    public void injectPlayer(ActivityVideoPlayer activityVideoPlayer) {
      injectVideoPlayer(activityVideoPlayer);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component, so fragments created under this activity read the same app
      // component and retained component.
      return new FragmentCBuilder(appComponentImpl, activityRetainedImpl, activityCImpl);
    }

    public ChannelEntryViewModel createChannelEntryDeps() {
      // The channel-entry ViewModel takes the same three shared inputs as the fragment ViewModels
      // and no download dependency.
      return new ChannelEntryViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public MainViewModel createMainDeps() {
      // MainViewModel also receives the RollManager singleton. The first main-screen injection
      // therefore builds case 24, which in turn builds RollCache (case 25) and reuses the concrete
      // data manager of case 3.
      return new MainViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get(), appComponentImpl.downloadRepositoryProvider.get());
    }

    /**
     * The splash screen uses app.auth.LoginViewModel. This is a different class from the imported
     * login.LoginViewModel used by LoginFragment, so it is written fully qualified.
     */
    public app.auth.LoginViewModel createSplashDeps() {
      return new app.auth.LoginViewModel(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }

    public PlayerPresenter createPlayerDeps() {
      // PlayerPresenter receives the same RollManager instance as MainViewModel, because both read
      // it from the same cached provider.
      return new PlayerPresenter(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get(), appComponentImpl.downloadRepositoryProvider.get());
    }

    public ActivityChannelEntry injectChannelEntry(ActivityChannelEntry instance) {
      // As with fragments, each injection builds a new ViewModel inside a new factory before the
      // injector runs.
      ChannelEntryInjector.inject(instance, getChannelEntryViewModelFactory());
      return instance;
    }

    public ActivityMain injectMainActivity(ActivityMain instance) {
      MainActivityInjector.inject(instance, getMainViewModelFactory());
      return instance;
    }

    public ActivitySplash injectSplashActivity(ActivitySplash instance) {
      SplashInjector.inject(instance, getSplashViewModelFactory());
      return instance;
    }

    public ActivityVideoPlayer injectVideoPlayer(ActivityVideoPlayer instance) {
      PlayerInjector.inject(instance, getPlayerViewModelFactory());
      return instance;
    }

    /**
     * Two injections: the presenter factory, then the AppExecutors singleton from case 26.
     */
    public SessionsActivity injectSessionsActivity(SessionsActivity instance) {
      SessionsInjector.injectPresenter(instance, getSessionsViewModelFactory());
      SessionsInjector.injectSessionFactory(instance, appComponentImpl.pushServiceProvider.get());
      return instance;
    }

    public ViewModelFactory<ChannelEntryViewModel> getChannelEntryViewModelFactory() {
      return new ViewModelFactory<>(createChannelEntryDeps());
    }

    public ViewModelFactory<MainViewModel> getMainViewModelFactory() {
      return new ViewModelFactory<>(createMainDeps());
    }

    public ViewModelFactory<app.auth.LoginViewModel> getSplashViewModelFactory() {
      return new ViewModelFactory<>(createSplashDeps());
    }

    public ViewModelFactory<PlayerPresenter> getPlayerViewModelFactory() {
      return new ViewModelFactory<>(createPlayerDeps());
    }

    public ViewModelFactory<SessionPresenter> getSessionsViewModelFactory() {
      // Wraps a newly built SessionPresenter, used only by injectSessionsActivity.
      return new ViewModelFactory<>(createSessionsViewModel());
    }

    public SessionPresenter createSessionsViewModel() {
      // SessionPresenter is built from the data manager, a scheduler provider from DataModule and
      // NetworkDiscovery, and it takes no download dependency.
      return new SessionPresenter(appComponentImpl.provideDataManagerProvider.get(), DataModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(appComponentImpl.dataModule), appComponentImpl.urlManagerProvider.get());
    }
  }

  /**
   * The activity-retained component. It owns one cached ActivityRetainedLifecycle and creates
   * activity builders that point back to itself.
   */
  public static final class ActivityRetainedComponentImpl extends AbstractEntryPoint {
    public final AppComponentImpl appComponentImpl;

    public final ActivityRetainedComponentImpl activityRetainedImpl = this;

    public Provider<ActivityRetainedLifecycle> lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      // Runs after appComponentImpl is assigned. The activityRetainedImpl field is set to this by
      // its initializer, which runs before the constructor body, so the SwitchingProvider receives
      // non-null references.
      initialize();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // DoubleCheck makes the lifecycle object the same on every call for this retained component,
      // and it is created on the first call.
      return lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new ActivityCBuilder on each call. Activities under one retained component share
      // its lifecycle, but each gets its own ActivityCImpl.
      return new ActivityCBuilder(appComponentImpl, activityRetainedImpl);
    }

    @SuppressWarnings("unchecked")
    public final void initialize() {
      // Wrapping id 0 in DoubleCheck makes creation lazy and once-only, even when several threads
      // ask at the same moment.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedImpl, 0));
    }

    // Creates the dependency registered under the given id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponentImpl;

      public final ActivityRetainedComponentImpl activityRetainedImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is handled here, and initialize() creates no provider with another id.
        switch (id) {
          case 0:
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only if a SwitchingProvider is built with an unhandled id, and it fails loudly
          // with that id instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The application-level component. It keeps the seven module instances and one cached provider
   * per singleton binding, and it injects the App object.
   */
  public static final class AppComponentImpl extends AppComponent {
    public final ApplicationContextModule appModule;

    public final NetworkProvidersModule networkModule;

    public final DataModule dataModule;

    public final AccountInitializer apiModule;

    public final NetworkModule repositoryModule;

    public final SessionMigrator workModule;

    public final StorageModule storageModule;

    /**
     * Assigned by a field initializer before the constructor body runs, so initialize() can pass
     * this reference into every SwitchingProvider.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Each Provider field below is set once in initialize() and read through the SwitchingProvider
     * cases. Most are DoubleCheck wrappers, so each gives one instance per app component.
     */
    public Provider<PrefsStore> prefsStoreProvider;

    public Provider<CrashReportingTree> coreSettingsProvider;

    public Provider<AccountManager> provideAccountManagerProvider;

    public Provider<AccountManager2> accountHelperProvider;

    public Provider<BehaviorSubject<Connectivity>> apiHolderProvider;

    public Provider<UserSessionStore> sessionManagerProvider;

    public Provider<SourceChannelManager> provideChannelDataSourceProvider;

    public Provider<HeadersInterceptor> provideHeadersInterceptorProvider;

    public Provider<DatabaseManager> databaseManagerProvider;

    public Provider<DatabaseCacheInterceptor> provideCacheInterceptorProvider;

    public Provider<BaseUrlInterceptor> provideBaseUrlInterceptorProvider;

    public Provider<CacheExceptionInterceptor> connectivityInterceptorProvider;

    public Provider<OkHttpClient> provideOkHttpClientProvider;

    public Provider<Retrofit> retrofitMainProvider;

    public Provider<Retrofit> retrofitAuxProvider;

    public Provider<Retrofit> retrofitExtraProvider;

    public Provider<EventManager> eventManagerProvider;

    public Provider<ServiceContainer> contentManagerProvider;

    public Provider<PreRollDispatcher> downloadManagerProvider;

    public Provider<ChannelManager> channelManagerProvider;

    /**
     * The concrete data manager from case 3. RollManager (case 24) reads it directly, while case 2
     * wraps it through DataModule.
     */
    public Provider<app.component.AppComponentImpl> appDataManagerProvider;

    /**
     * The data-manager interface produced by DataModule from case 3. Every ViewModel, presenter
     * and the App object receive this one.
     */
    public Provider<app.component.AppComponent> provideDataManagerProvider;

    /**
     * A SingleCheck provider caches its first value without locking. Two threads asking at the
     * same moment may each build a worker assisted factory, but later calls get the stored one.
     */
    public Provider<Object> syncWorkerFactories;

    public Provider<NetworkDiscovery> urlManagerProvider;

    public Provider<RollCache> downloadFileStoreProvider;

    public Provider<RollManager> downloadRepositoryProvider;

    public Provider<AppExecutors> pushServiceProvider;

    public AppComponentImpl(AccountInitializer apiModuleParam, DataModule dataModuleParam,
        ApplicationContextModule appModuleParam, StorageModule storageModuleParam,
        NetworkModule repositoryModuleParam, NetworkProvidersModule networkModuleParam,
        SessionMigrator workModuleParam) {
      this.appModule = appModuleParam;
      this.networkModule = networkModuleParam;
      this.dataModule = dataModuleParam;
      this.apiModule = apiModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.workModule = workModuleParam;
      this.storageModule = storageModuleParam;

      // The module fields are assigned first because SwitchingProvider cases read
      // appComponentImpl.appModule, repositoryModule and the others whenever get() runs.
      initialize(apiModuleParam, dataModuleParam, appModuleParam, storageModuleParam, repositoryModuleParam, networkModuleParam, workModuleParam);
    }

    public final DownloadFetcher downloadFetcher() {
      // Creates a new DownloadFetcher per call around the shared OkHttpClient, so downloads go
      // through the same interceptors as API calls. Only case 20 calls this.
      return new DownloadFetcher(provideOkHttpClientProvider.get());
    }

    public final HiltWorkerFactory createHiltWorkerFactory() {
      // Builds a new HiltWorkerFactory on every call from the map of worker class name to assisted
      // factory provider.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(getWorkerFactories());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AccountInitializer apiModuleParam,
        final DataModule dataModuleParam, final ApplicationContextModule appModuleParam,
        final StorageModule storageModuleParam, final NetworkModule repositoryModuleParam,
        final NetworkProvidersModule networkModuleParam, final SessionMigrator workModuleParam) {
      // Nothing is constructed while these fields are assigned, because every SwitchingProvider
      // waits until get(). Assignment order and id numbers can differ, for example prefs is id 1
      // and the crash tree id 0. What matters is that every field is set before the first get(),
      // since a case reading a still-null field would throw NullPointerException.
      this.prefsStoreProvider = DoubleCheck.provider(new SwitchingProvider<PrefsStore>(appComponentImpl, 1));
      this.coreSettingsProvider = DoubleCheck.provider(new SwitchingProvider<CrashReportingTree>(appComponentImpl, 0));
      this.provideAccountManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccountManager>(appComponentImpl, 5));
      this.accountHelperProvider = DoubleCheck.provider(new SwitchingProvider<AccountManager2>(appComponentImpl, 4));
      this.apiHolderProvider = DoubleCheck.provider(new SwitchingProvider<BehaviorSubject<Connectivity>>(appComponentImpl, 6));
      this.sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<UserSessionStore>(appComponentImpl, 10));
      this.provideChannelDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SourceChannelManager>(appComponentImpl, 11));
      this.provideHeadersInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HeadersInterceptor>(appComponentImpl, 9));
      this.databaseManagerProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseManager>(appComponentImpl, 13));
      this.provideCacheInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseCacheInterceptor>(appComponentImpl, 12));
      this.provideBaseUrlInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<BaseUrlInterceptor>(appComponentImpl, 14));
      this.connectivityInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<CacheExceptionInterceptor>(appComponentImpl, 15));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponentImpl, 8));
      this.retrofitMainProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponentImpl, 7));
      this.retrofitAuxProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponentImpl, 16));
      this.retrofitExtraProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponentImpl, 17));
      this.eventManagerProvider = DoubleCheck.provider(new SwitchingProvider<EventManager>(appComponentImpl, 19));
      this.contentManagerProvider = DoubleCheck.provider(new SwitchingProvider<ServiceContainer>(appComponentImpl, 18));
      this.downloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<PreRollDispatcher>(appComponentImpl, 20));
      this.channelManagerProvider = DoubleCheck.provider(new SwitchingProvider<ChannelManager>(appComponentImpl, 21));
      this.appDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<app.component.AppComponentImpl>(appComponentImpl, 3));
      this.provideDataManagerProvider = DoubleCheck.provider(new SwitchingProvider<app.component.AppComponent>(appComponentImpl, 2));
      // Id 22 is the only one wrapped in SingleCheck instead of DoubleCheck.
      this.syncWorkerFactories = SingleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 22));
      this.urlManagerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkDiscovery>(appComponentImpl, 23));
      this.downloadFileStoreProvider = DoubleCheck.provider(new SwitchingProvider<RollCache>(appComponentImpl, 25));
      this.downloadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RollManager>(appComponentImpl, 24));
      // AppExecutors has no inputs. DoubleCheck makes it one shared instance for SessionsActivity
      // injection.
      this.pushServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(appComponentImpl, 26));
    }

    /**
     * Fetching the data manager here builds most of the singleton graph at app start.
     * app.component.AppComponentImpl pulls in the account, session, database, Retrofit and OkHttp providers, so a
     * failure in any of them surfaces during App injection. The worker factory is built new on
     * each call.
     */
    public final App injectApp(App instance) {
      // The crash-reporting tree is fetched first, which creates the PrefsStore of case 1. The
      // data manager built on the next line then reuses that same PrefsStore.
      AppFieldSetters.setBridge(instance, coreSettingsProvider.get());
      AppFieldSetters.setRepository(instance, provideDataManagerProvider.get());
      // A new HiltWorkerFactory is created per injection, but the assisted factory it looks up is
      // cached by the SingleCheck provider.
      AppFieldSetters.setWorkerFactory(instance, createHiltWorkerFactory());
      return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> getWorkerFactories(
        ) {
      // The key is the worker's fully qualified class name, which HiltWorkerFactory matches
      // against the name WorkManager passes in. If SyncApiExceptionsWorker is renamed or moved
      // without updating this string, no entry matches, HiltWorkerFactory returns null, and
      // WorkManager falls back to its default factory. The raw Provider cast adapts the Provider
      // of Object field to the map's value type.
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("org.sollador.android.service.SyncApiExceptionsWorker", (Provider) syncWorkerFactories);
    }

    public final RetrofitServices createSessionRepositories() {
      // Builds a new RetrofitServices on each call. Cases 3, 18 and 20 therefore each hold their
      // own container, but all of them wrap the same connectivity subject and the same three
      // Retrofit singletons. The first call creates the OkHttpClient (case 8) and, through it, the
      // header, cache, base-URL and connectivity interceptors.
      return new RetrofitServices(apiHolderProvider.get(), retrofitMainProvider.get(), retrofitAuxProvider.get(), retrofitExtraProvider.get());
    }

    @Override
    public app.component.AppComponent dataManager() {
      // Returns the same data manager that was injected into the App and that every ViewModel
      // receives.
      return provideDataManagerProvider.get();
    }

    @Override
    public void inject(App app) {
      // Performs the work in injectApp. Calling it again on the same App reassigns the fields,
      // reusing the cached singletons but with a new worker factory.
      injectApp(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no value is supplied for this Hilt flag here, so Hilt applies its own
      // default.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new retained-component builder tied to this app component.
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    // Creates the dependency registered under the given id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl appComponentImpl;

      public final int id;

      public SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings({"unchecked", "rawtypes"})
      @Override
      public T get() {
        // Each case constructs one binding and pulls its inputs from the other cached providers,
        // so a get() call may build a chain of singletons. For example, asking for id 7 builds id
        // 8, and id 8 builds ids 9, 12, 14 and 15.
        switch (id) {
          case 0:
          // The crash-reporting tree needs the application Context and the PrefsStore, so fetching
          // it also creates the PrefsStore if needed.
          return (T) new CrashReportingTree(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.prefsStoreProvider.get());

          case 1:
          // PrefsStore depends only on the network providers module and the Context, which is why
          // many other cases can call it without creating a dependency loop.
          return (T) NetworkProvidersModule_ProvidePrefsStoreFactory.providePrefsStore(appComponentImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 2:
          // Built by DataModule from the app.component.AppComponentImpl singleton of case 3.
          return (T) DataModule_ProvideDataManagerFactory.provideDataManager(appComponentImpl.dataModule, appComponentImpl.appDataManagerProvider.get());

          case 3:
          // This builds the central concrete data manager from eleven inputs. Building it creates,
          // among others, the account helper, a RetrofitServices of its own, the database manager,
          // the channel source, the content container (case 18), the event manager, the pre-roll
          // dispatcher (case 20), the channel manager and the session store.
          return (T) new app.component.AppComponentImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.accountHelperProvider.get(), appComponentImpl.createSessionRepositories(), appComponentImpl.prefsStoreProvider.get(), appComponentImpl.databaseManagerProvider.get(), appComponentImpl.provideChannelDataSourceProvider.get(), appComponentImpl.contentManagerProvider.get(), appComponentImpl.eventManagerProvider.get(), appComponentImpl.downloadManagerProvider.get(), appComponentImpl.channelManagerProvider.get(), appComponentImpl.sessionManagerProvider.get());

          case 4:
          // The account helper needs the AccountManager of case 5 and the PrefsStore. Asking for
          // it first therefore creates both of those.
          return (T) AccountInitializer_ProvideAccountHelperFactory.provideAccountHelper(appComponentImpl.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.provideAccountManagerProvider.get(), appComponentImpl.prefsStoreProvider.get());

          case 5:
          // The Android AccountManager comes from AccountInitializer using only the Context.
          return (T) AccountInitializer_ProvideAccountManagerFactory.provideAccountManager(appComponentImpl.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 6:
          // The connectivity BehaviorSubject comes from NetworkModule with no other bindings.
          // Every RetrofitServices receives this same subject.
          return (T) NetworkModule_ProvideApiHolderFactory.provideApiHolder(appComponentImpl.repositoryModule);

          case 7:
          // The main Retrofit also takes the PrefsStore, while the auxiliary and extra instances
          // (cases 16 and 17) take only the Context and the OkHttpClient. All three share one
          // OkHttpClient.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(appComponentImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.prefsStoreProvider.get(), appComponentImpl.provideOkHttpClientProvider.get());

          case 8:
          // One OkHttpClient is made with four interceptors from cases 9, 12, 14 and 15, in that
          // argument order. Any case that needs a Retrofit or the DownloadFetcher therefore pulls
          // in the account, session, database and prefs singletons through these interceptors.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(appComponentImpl.repositoryModule, appComponentImpl.provideHeadersInterceptorProvider.get(), appComponentImpl.provideCacheInterceptorProvider.get(), appComponentImpl.provideBaseUrlInterceptorProvider.get(), appComponentImpl.connectivityInterceptorProvider.get());

          case 9:
          // The headers interceptor reads the PrefsStore, the account helper, the session store
          // and the channel source, so the first network client construction also builds all four.
          return (T) NetworkModule_ProvideHeadersInterceptorFactory.provideHeadersInterceptor(appComponentImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.prefsStoreProvider.get(), appComponentImpl.accountHelperProvider.get(), appComponentImpl.sessionManagerProvider.get(), appComponentImpl.provideChannelDataSourceProvider.get());

          // AccountManager2 (case 4) also needs the AccountManager, so both receive the same
          // AccountManager singleton from case 5.
          case 10:
          return (T) SessionMigrator_ProvideSessionManagerFactory.provideSessionManager(appComponentImpl.workModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.prefsStoreProvider.get(), appComponentImpl.provideAccountManagerProvider.get(), appComponentImpl.accountHelperProvider.get());

          case 11:
          return (T) new SourceChannelManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.accountHelperProvider.get(), appComponentImpl.prefsStoreProvider.get());

          case 12:
          // The cache interceptor needs the database manager, so database creation (case 13)
          // happens no later than OkHttpClient creation.
          return (T) NetworkModule_ProvideCacheInterceptorFactory.provideCacheInterceptor(appComponentImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.databaseManagerProvider.get());

          case 13:
          // The database manager is built from the storage module and the Context only.
          return (T) StorageModule_ProvideDatabaseManagerFactory.provideDatabaseManager(appComponentImpl.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 14:
          // The base-URL interceptor depends on the PrefsStore. The same instance is both attached
          // to the OkHttpClient and given to the URL manager in case 23.
          return (T) NetworkModule_ProvideBaseUrlInterceptorFactory.provideBaseUrlInterceptor(appComponentImpl.repositoryModule, appComponentImpl.prefsStoreProvider.get());

          case 15:
          // The connectivity interceptor needs only the Context and NetworkModule.
          return (T) NetworkModule_ProvideConnectivityInterceptorFactory.provideConnectivityInterceptor(appComponentImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 16:
          return (T) NetworkModule_ProvideAuxRetrofitFactory.provideAuxRetrofit(appComponentImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.provideOkHttpClientProvider.get());

          case 17:
          return (T) NetworkModule_ProvideExtraRetrofitFactory.provideExtraRetrofit(appComponentImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.provideOkHttpClientProvider.get());

          case 18:
          // The content container gets its own RetrofitServices and shares the account helper,
          // PrefsStore, channel source and event manager singletons.
          return (T) new ServiceContainer(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.createSessionRepositories(), appComponentImpl.accountHelperProvider.get(), appComponentImpl.prefsStoreProvider.get(), appComponentImpl.provideChannelDataSourceProvider.get(), appComponentImpl.eventManagerProvider.get());

          case 19:
          // The event manager depends on the account helper, the session store and the channel
          // source, and it is shared by the content container and the concrete data manager.
          return (T) new EventManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.accountHelperProvider.get(), appComponentImpl.sessionManagerProvider.get(), appComponentImpl.provideChannelDataSourceProvider.get());

          case 20:
          // The pre-roll dispatcher is the only caller of downloadFetcher(), so it gets a
          // DownloadFetcher of its own built on the shared OkHttpClient.
          return (T) new PreRollDispatcher(appComponentImpl.prefsStoreProvider.get(), appComponentImpl.createSessionRepositories(), appComponentImpl.databaseManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.downloadFetcher());

          case 21:
          // The channel manager is built from the Context, the account helper and the database
          // manager.
          return (T) new ChannelManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.accountHelperProvider.get(), appComponentImpl.databaseManagerProvider.get());

          case 22:
          // An anonymous assisted factory that makes a new SyncApiExceptionsWorker on each create
          // call. It fetches the session store singleton at that moment, not when the factory
          // itself is built.
          return (T) new WorkerAssistedFactory() {
            @Override
            public SyncApiExceptionsWorker create(Context context, WorkerParameters parameters) {
              return new SyncApiExceptionsWorker(context, parameters, appComponentImpl.sessionManagerProvider.get());
            }
          };

          case 23:
          // NetworkDiscovery is built from NetworkModule and the shared base-URL interceptor.
          // ViewModel creation is the first point at which it is requested.
          return (T) NetworkModule_ProvideUrlManagerFactory.provideUrlManager(appComponentImpl.repositoryModule, appComponentImpl.provideBaseUrlInterceptorProvider.get());

          // RollManager also takes the RollCache of case 25, which is created on first use like
          // every other binding here.
          case 24:
          // Depends on app.component.AppComponentImpl directly, not on the app.component.AppComponent that DataModule builds in
          // case 2.
          return (T) new RollManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.databaseManagerProvider.get(), appComponentImpl.appDataManagerProvider.get(), appComponentImpl.downloadFileStoreProvider.get());

          case 25:
          // RollCache needs only the Context.
          return (T) new RollCache(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));

          case 26:
          // AppExecutors has a no-argument constructor, and its single instance comes from the
          // DoubleCheck wrapper set in initialize().
          return (T) new AppExecutors();

          // Any id that initialize() never registers lands here and throws AssertionError with
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
