/*
 * Exception carrying a fixed message about failing to retrieve approval requests.
 */
package com.zendetra.authy.domain.token.use_case

class RetrieveApprovalRequestsException : Exception("Error while retrieving approval requests")
