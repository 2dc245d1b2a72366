package br.com.mimeria.ca.entidades;

import java.io.Serializable;

/**
 * A profile's permission on an object; acao stays unset for a permission on the object itself.
 */
public class PerfilObjetoVO implements Serializable
{
	private PerfilVO perfil;
	private ObjetoVO objeto;
	private String acao;

	public PerfilVO getPerfil()
	{
		return perfil;
	}

	public void setPerfil(PerfilVO perfil)
	{
		this.perfil = perfil;
	}

	public ObjetoVO getObjeto()
	{
		return objeto;
	}

	public void setObjeto(ObjetoVO objeto)
	{
		this.objeto = objeto;
	}

	public String getAcao()
	{
		return acao;
	}

	public void setAcao(String acao)
	{
		this.acao = acao;
	}
}
