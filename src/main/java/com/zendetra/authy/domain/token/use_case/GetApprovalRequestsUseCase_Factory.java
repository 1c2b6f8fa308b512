/*
 * Supplies GetApprovalRequestsUseCase built on an ApprovalRequestRepository. The constructor
 * stores only the provider. get() resolves the repository on each call, and newInstance wraps it
 * in a new use case, so callers that already hold a repository can call newInstance and skip the
 * provider.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.authy.data.token.repository.ApprovalRequestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetApprovalRequestsUseCase_Factory implements Factory<GetApprovalRequestsUseCase> {
  private final Provider<ApprovalRequestRepository> getApprovalRequestRepositoryProvider;

  public GetApprovalRequestsUseCase_Factory(
      Provider<ApprovalRequestRepository> getApprovalRequestRepositoryProvider) {
    this.getApprovalRequestRepositoryProvider = getApprovalRequestRepositoryProvider;
  }

  @Override
  public GetApprovalRequestsUseCase get() {
    // No caching: two calls give two distinct use cases, sharing the repository only if the
    // provider returns the same one.
    return newInstance(getApprovalRequestRepositoryProvider.get());
  }

  public static GetApprovalRequestsUseCase_Factory create(
      Provider<ApprovalRequestRepository> getApprovalRequestRepositoryProvider) {
    return new GetApprovalRequestsUseCase_Factory(getApprovalRequestRepositoryProvider);
  }

  public static GetApprovalRequestsUseCase newInstance(
      ApprovalRequestRepository approvalRequestRepository) {
    return new GetApprovalRequestsUseCase(approvalRequestRepository);
  }
}
