/*
 * Holds one sidewalk repair request: the problem and its free-text alternative, who owns the
 * property, and a set of flags, all stored as strings beside the inherited ActiveStatus. Each flag
 * has an is-method that tests for the exact string Y, while its setter takes raw text. Values from
 * Gson and values from setters therefore go through the same test when read. The problem text and
 * owner are returned unchanged.
 */
package org.dalrovio.myla311.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SidewalkRepairDetails extends BaseServiceDetails
{

	@Expose
	@SerializedName("AuthorizedAgentFlag")
	private String authorizedAgentFlag;

	@Expose
	@SerializedName("ComplianceVerificationFlag")
	private String complianceVerificationFlag;

	@Expose
	@SerializedName("LegalPropertyOwnerFlag")
	private String legalPropertyOwnerFlag;

	@Expose
	@SerializedName("NonResidentialPropertiesFlag")
	private String nonResidentialPropertiesFlag;

	/**
	 * OtherProblem is kept apart from Problem, and nothing here chooses between them, unlike
	 * getEffectiveBulkyItemType in BulkyItemDetails.
	 */
	@Expose
	@SerializedName("OtherProblem")
	private String otherProblem;

	/**
	 * The JSON key ReimbursementFlag is held in paymentFlag, so isPaymentFlag and setPaymentFlag
	 * read and write the ReimbursementFlag value.
	 */
	@Expose
	@SerializedName("ReimbursementFlag")
	private String paymentFlag;

	@Expose
	@SerializedName("Problem")
	private String problem;

	/**
	 * getPropertyOwnedBy returns the owner text as stored, and no flag is derived from it.
	 */
	@Expose
	@SerializedName("PropertyOwnedBy")
	private String propertyOwnedBy;

	@Expose
	@SerializedName("RebateProgramFlag")
	private String rebateProgramFlag;

	@Expose
	@SerializedName("TrusteeFlag")
	private String trusteeFlag;

	/**
	 * Type has a setter but no getter in this class.
	 */
	@Expose
	@SerializedName("Type")
	private String type;

	@Expose
	@SerializedName("W9FormFlag")
	private String w9FormFlag;

	public String getOtherProblem()
	{
		return this.otherProblem;
	}

	public String getProblem()
	{
		return this.problem;
	}

	public String getPropertyOwnedBy()
	{
		return this.propertyOwnedBy;
	}

	/**
	 * This is an exact, case-sensitive match: Y gives true, while y, Yes, N, an empty string or
	 * null all give false. The same rule holds for every is-method below.
	 */
	public boolean isAuthorizedAgentFlag()
	{
		return "Y".equals(this.authorizedAgentFlag);
	}

	public boolean isComplianceVerificationFlag()
	{
		return "Y".equals(this.complianceVerificationFlag);
	}

	public boolean isLegalPropertyOwnerFlag()
	{
		return "Y".equals(this.legalPropertyOwnerFlag);
	}

	public boolean isNonResidentialPropertiesFlag()
	{
		return "Y".equals(this.nonResidentialPropertiesFlag);
	}

	public boolean isPaymentFlag()
	{
		return "Y".equals(this.paymentFlag);
	}

	public boolean isRebateProgramFlag()
	{
		return "Y".equals(this.rebateProgramFlag);
	}

	public boolean isTrusteeFlag()
	{
		return "Y".equals(this.trusteeFlag);
	}

	public boolean isW9FormFlag()
	{
		return "Y".equals(this.w9FormFlag);
	}

	public void setAuthorizedAgentFlag(String authorizedAgentFlag)
	{
		this.authorizedAgentFlag = authorizedAgentFlag;
	}

	public void setComplianceVerificationFlag(String complianceVerificationFlag)
	{
		this.complianceVerificationFlag = complianceVerificationFlag;
	}

	public void setLegalPropertyOwnerFlag(String legalPropertyOwnerFlag)
	{
		this.legalPropertyOwnerFlag = legalPropertyOwnerFlag;
	}

	public void setNonResidentialPropertiesFlag(String nonResidentialPropertiesFlag)
	{
		this.nonResidentialPropertiesFlag = nonResidentialPropertiesFlag;
	}

	public void setOtherProblem(String otherProblem)
	{
		this.otherProblem = otherProblem;
	}

	public void setPaymentFlag(String paymentFlag)
	{
		this.paymentFlag = paymentFlag;
	}

	public void setProblem(String problem)
	{
		this.problem = problem;
	}

	public void setPropertyOwnedBy(String propertyOwnedBy)
	{
		this.propertyOwnedBy = propertyOwnedBy;
	}

	public void setRebateProgramFlag(String rebateProgramFlag)
	{
		this.rebateProgramFlag = rebateProgramFlag;
	}

	public void setTrusteeFlag(String trusteeFlag)
	{
		this.trusteeFlag = trusteeFlag;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setW9FormFlag(String w9FormFlag)
	{
		this.w9FormFlag = w9FormFlag;
	}
}
