/*
 * Pairs one user with one information value so that per-user information lists carry both; getters
 * and setters only store the given references.
 */
package br.com.mimeria.ca.entidades;

import java.io.Serializable;

public class UsuarioInformacaoVO implements Serializable
{
	private UsuarioVO usuario;
	private InformacaoVO informacao;

	public InformacaoVO getInformacao()
	{
		return informacao;
	}

	public void setInformacao(InformacaoVO informacao)
	{
		this.informacao = informacao;
	}

	public UsuarioVO getUsuario()
	{
		return usuario;
	}

	public void setUsuario(UsuarioVO usuario)
	{
		this.usuario = usuario;
	}	
}
